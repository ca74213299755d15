/*
 * Loads data for http and https Uris by turning each Uri's string form into a WebUrl and passing
 * it, with the size and options, to a wrapped WebUrl loader. The factory gets that inner loader
 * from the registry for InputStream results.
 */
package unnamed;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriLoader<Data> implements DataLoader {
    public static final Set<String> HTTP_SCHEMES;
    public final DataLoader<WebUrl, Data> urlLoader;

    static {
        HTTP_SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[]{"http", "https"})));
    }

    public HttpUriLoader(final DataLoader<WebUrl, Data> dataData) {
        this.urlLoader = dataData;
    }

    @Override
    public final DataLoader.LoadResult buildLoadData(final Object model, final int width, final int height, final DecodeOptions options) {
        Uri uri = (Uri) model;
        return this.urlLoader.buildLoadData(new WebUrl(uri.toString()), width, height, options);
    }

    @Override
    public final boolean handles(final Object model) {
        Uri uri = (Uri) model;
        // The scheme must equal one of the set's strings exactly; a Uri without a scheme gives
        // null, which the set does not contain.
        return HttpUriLoader.HTTP_SCHEMES.contains(uri.getScheme());
    }

    public static final class HttpUriLoaderFactory implements DataLoaderFactory<Uri, InputStream> {
        @Override
        public final DataLoader<Uri, InputStream> build(final LoaderRegistry registry) {
            return new HttpUriLoader<>(registry.build(WebUrl.class, InputStream.class));
        }
    }

}
