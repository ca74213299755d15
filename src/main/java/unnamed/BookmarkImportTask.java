/*
 * Reads a JSON backup file with a Gson instance that has LinkSerializerFactory registered, then
 * stores the entries by kind. Kind 1 goes to HistoryManager.saveAll as links, kind 2 into
 * DatabaseHolder's box as link contents, and any other kind into the deleted-links box. It then
 * posts a ShowMessageEvent on the default EventBus with the number of entries, naming the file
 * when fileName is non-null. An exception while reading or storing posts a failure message
 * instead.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import eu.galsano.stakali.model.objectbox.Link;
import eu.galsano.stakali.model.objectbox.LinkContent;
import eu.galsano.stakali.model.objectbox.LinkDeleted;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * Restores a JSON backup into its store: kind 1 holds links, 2 metadata, 0 the recycle bin.
 */
public final class BookmarkImportTask implements Runnable {
    public final File file;
    public final String fileName;
    public final Context context;
    public final int kind;

    public BookmarkImportTask(File file, String fileName, Context context, int kind) {
        this.file = file;
        this.fileName = fileName;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The registered factory decides how the link types are read from the JSON.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new LinkSerializerFactory()).create();
        int count;
        try {
            // Any kind other than 1 or 2, including 0, takes the final branch and is read as
            // deleted links.
            if (kind == 1) {
                ArrayList<Link> links = LinkTextUtils.readLinkList(gson, new FileInputStream(file));
                HistoryManager.saveAll(context, links);
                count = links.size();
            } else if (kind == 2) {
                ArrayList<LinkContent> contents = LinkTextUtils.readLinkContentList(gson, new FileInputStream(file));
                DatabaseHolder.getBox().put(contents);
                count = contents.size();
            } else {
                ArrayList<LinkDeleted> deleted = LinkTextUtils.readLinkDeletedList(gson, new FileInputStream(file));
                LinkDeletedUtils.getDeletedBox().put(deleted);
                count = deleted.size();
            }
        } catch (Exception e) {
            String message = (fileName != null)
                    ? MessageFormat.format(context.getString(2131887108), fileName)
                    : context.getString(2131887107);
            EventBus.getDefault().post(new ShowMessageEvent(message));
            return;
        }
        // MessageFormat formats the count with the locale's number format, so 1234 entries can
        // appear as "1,234".
        String message = (fileName != null)
                ? MessageFormat.format(context.getString(2131887134), count, fileName)
                : MessageFormat.format(context.getString(2131887133), count);
        EventBus.getDefault().post(new ShowMessageEvent(message));
    }
}
