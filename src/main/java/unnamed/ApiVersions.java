package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The Shaarli API versions this client speaks.
 */
public final class ApiVersions {
    public static final List<String> values = Collections.singletonList("0.9.0");
}
