package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class ContentUriFetcher<T> implements tj<T> {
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
    public void c(on0 priority, tj.a<? super T> callback) {
        // Only FileNotFoundException is passed to the callback; any other exception from open
        // propagates.
        try {
            data = (T) open(resolver, uri);
            callback.e(data);
        } catch (FileNotFoundException e) {
            Log.isLoggable("LocalUriFetcher", Log.DEBUG);
            callback.d(e);
        }
    }

    @Override
    public void b() {
        // Nothing to close if open never succeeded; close failures are ignored.
        if (data != null) {
            try {
                close(data);
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * open runs synchronously inside c(), so nothing is left in flight to cancel.
     */
    @Override
    public void cancel() {
    }

    @Override
    public xj f() {
        return xj.LOCAL;
    }

}
