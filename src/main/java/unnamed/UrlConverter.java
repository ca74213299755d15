package unnamed;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Turns a URL whose text is no valid URI (spaces, unescaped characters) into a URI.
 */
public final class UrlConverter {
    public static URI toUri(URL url) throws URISyntaxException {
        return new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
    }
}
