package unnamed;

import android.content.Context;

import androidx.preference.Preference;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonWriter;

import eu.galsano.stakali.model.objectbox.Link;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * When the preference is clicked, writes every Link from its box to an export file as
 * JSON and reports the file name; the recycle bin's export goes through the same export().
 */
public final class BookmarksExportListener implements Preference.OnPreferenceClickListener {

    public final SettingsFragment fragment;

    public BookmarksExportListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public boolean onPreferenceClick(Preference preference) {
        return export(fragment, HistoryManager.linkBox().getAll(), Link.class, "_bookmarks");
    }

    /**
     * Writes the items to a new export file named with the suffix, as a JSON array of type.
     */
    static <T> boolean export(SettingsFragment fragment, List<T> rows, Class<T> type, String suffix) {
        boolean hasStoragePermission =
                LinkTextUtils.hasStoragePermission(fragment.requireActivity());
        // Without storage permission, only an error toast is shown and nothing is written.
        if (hasStoragePermission) {
            Context context = fragment.appContext;

            // Fetch the stored rows
            ArrayList<T> items = new ArrayList<>(rows);

            // Try writing file
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapterFactory(new LinkSerializerFactory());
            Gson gson = gsonBuilder.create();

            JsonWriter jsonWriter = null;
            try {
                File exportFile = LinkTextUtils.createExportFile(context, suffix);
                // If no export file can be created, nothing is written and no message is posted.
                if (exportFile != null) {
                    jsonWriter = new JsonWriter(new BufferedWriter(new FileWriter(exportFile)));
                    jsonWriter.beginArray();
                    Iterator<T> iterator = items.iterator();
                    // The loop only ends through the break, after the writer has been closed and
                    // the success message posted.
                    do {
                        if (!iterator.hasNext()) {
                            jsonWriter.endArray();
                            jsonWriter.close();
                            String messageFormat =
                                    MessageFormat.format(
                                            context.getString(2131886246),
                                            exportFile.getName());
                            EventBus.getDefault().post(new ShowMessageEvent(messageFormat));
                            break;
                        }
                        T item = iterator.next();
                        gson.toJson(item, type, jsonWriter);
                    } while (true);
                }
            } catch (Exception e) {
                // Any failure while creating or writing the file is reported with the exception in
                // the message, after the file is closed.
                try {
                    if (jsonWriter != null) jsonWriter.close();
                } catch (IOException ignored) {
                }
                String errorMessage = MessageFormat.format(context.getString(2131887114), e);
                EventBus.getDefault().post(new ShowMessageEvent(errorMessage));
            }
        } else {
            ToastUtils.showErrorToast(fragment.getActivity(), 2131887078);
        }

        // Returning false marks the click as not handled, so Preference's default click handling
        // still runs.
        return false;
    }
}
