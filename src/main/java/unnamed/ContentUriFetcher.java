/*
 * Base Glide DataFetcher that opens a content URI through a ContentResolver with the subclass's
 * open(), hands the result to the callback and later releases it with close(). loadData keeps the
 * opened data in a field so that cleanup can close it, and cleanup has nothing to release unless a
 * loadData call succeeded first. Only FileNotFoundException is reported as a load failure, and the
 * data source is always reported as LOCAL.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class ContentUriFetcher<T> implements DataFetcher<T> {
    public final Uri uri;
    public final ContentResolver resolver;
    public T data;

    public ContentUriFetcher(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }

    public abstract Object open(ContentResolver resolver, Uri uri) throws FileNotFoundException;

    public abstract void close(T data) throws IOException;

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super T> callback) {
        try {
            data = (T) open(resolver, uri);
            callback.onDataReady(data);
        } catch (FileNotFoundException e) {
            Log.isLoggable("LocalUriFetcher", Log.DEBUG);
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        // data is still null if loadData was never called or open failed before assigning it, so
        // there is nothing to close.
        if (data != null) {
            try {
                // An IOException from close is swallowed, so cleanup itself never throws.
                close(data);
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * open runs synchronously inside loadData(), so nothing is left in flight to cancel.
     */
    @Override
    public void cancel() {
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

}
