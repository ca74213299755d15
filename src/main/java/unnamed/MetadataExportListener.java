package unnamed;

import android.content.Context;

import androidx.preference.Preference;

import eu.galsano.stakali.model.objectbox.LinkContent;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * When the preference is clicked, writes every LinkContent from the database to an export file as
 * JSON and reports the file name.
 */
public final class MetadataExportListener implements Preference.OnPreferenceClickListener {

    public final SettingsFragment fragment;

    public MetadataExportListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public boolean onPreferenceClick(Preference preference) {
        SettingsFragment fragment = this.fragment;
        boolean hasStoragePermission =
                LinkTextUtils.hasStoragePermission(fragment.getPermissionState());
        // Without storage permission, only an error toast is shown and nothing is read or written.
        if (hasStoragePermission) {
            Context context = this.fragment.context;

            // Fetch link metadata
            ArrayList<LinkContent> fetchedMetadata =
                    DatabaseHolder.getInstance().getLinkContents();

            // Try writing file
            JsonBuilder gsonBuilder = new JsonBuilder();
            gsonBuilder.registerFactory(new LinkSerializerFactory());
            lz gson = gsonBuilder.create();

            try {
                File exportFile = LinkTextUtils.createExportFile(context, "_metadata");
                // If no export file can be created, nothing is written and no message is posted.
                if (exportFile != null) {
                    a60 jsonWriter = new a60(new BufferedWriter(new FileWriter(exportFile)));
                    jsonWriter.K();
                    jsonWriter.d();
                    Iterator<LinkContent> iterator = fetchedMetadata.iterator();
                    // The loop only ends through the break, after the writer has been closed and
                    // the success message posted.
                    do {
                        if (!iterator.hasNext()) {
                            jsonWriter.v();
                            jsonWriter.close();
                            String messageFormat =
                                    MessageFormat.format(
                                            context.getString(2131886246),
                                            exportFile.getName());
                            zp.b().e(new ShowMessageEvent(messageFormat));
                            break;
                        }
                        LinkContent linkContent = iterator.next();
                        gson.g(linkContent, LinkContent.class, jsonWriter);
                    } while (true);
                }
            } catch (Exception e) {
                // Any failure while creating or writing the file is reported with the exception in
                // the message.
                String string2 = MessageFormat.format(context.getString(2131887114), e);
                zp.b().e(new ShowMessageEvent(string2));
            }
        } else {
            ToastUtils.showErrorToast(this.fragment.activity, 2131887078);
        }

        // Returning false marks the click as not handled, so Preference's default click handling
        // still runs.
        return false;
    }
}
