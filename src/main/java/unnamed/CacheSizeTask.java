/*
 * Sums the sizes of the given files or folders in the background with LinkTextUtils.calculateSize,
 * then on the main thread writes the formatted total into the preference's summary.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.format.Formatter;

import androidx.preference.Preference;

import java.io.File;
import java.text.MessageFormat;

/**
 * Measures a cache folder off the main thread and shows its size in the preference's summary.
 */
public final class CacheSizeTask extends AsyncTask<File, Void, Long> {
    public final Preference preference;
    /**
     * String resource whose pattern takes the formatted size as its {0} argument.
     */
    public final int messageId;

    public CacheSizeTask(Preference preference, int messageId) {
        this.preference = preference;
        this.messageId = messageId;
    }

    @Override
    protected final Long doInBackground(File... files) {
        long size = 0;
        for (File file : files) {
            // Null or missing files add nothing, so with none of them present the summary shows a
            // size of zero.
            if (file != null && file.exists()) {
                size += LinkTextUtils.calculateSize(file);
            }
        }
        return size;
    }

    @Override
    protected final void onPostExecute(Long size) {
        preference.setSummary(MessageFormat.format(preference.getContext().getString(messageId),
                Formatter.formatShortFileSize(preference.getContext(), size)));
    }
}
