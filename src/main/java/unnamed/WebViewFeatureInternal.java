package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

/**
 * androidx.webkit's WebViewFeatureInternal.isSupported, which SearchQueryUtils carried. It reads
 * the library's internal feature registry; the app names no WebView feature.
 * Stays out of the build for good (see the README).
 */
public final class WebViewFeatureInternal {
    /**
     * Throws if no feature has this name. Otherwise returns true when at least one feature with
     * the name is supported.
     */
    public static boolean isFeatureEnabled(String name) {
        FeatureRegistry.Descriptor descriptor;
        boolean supported;
        descriptor = FeatureDefaults.DESCRIPTOR;
        Iterator it = Collections.unmodifiableSet(FeatureRegistry.features).iterator();
        HashSet hashSet = new HashSet();
        while (it.hasNext()) {
            Feature feature = (Feature) it.next();
            if (feature.getName().equals(name)) {
                hashSet.add(feature);
            }
        }
        if (hashSet.isEmpty()) {
            throw new RuntimeException("Unknown feature ".concat(name));
        }
        Iterator it2 = hashSet.iterator();
        while (true) {
            if (!it2.hasNext()) {
                supported = false;
                break;
            }
            if (((Feature) it2.next()).isSupported()) {
                supported = true;
                break;
            }
        }
        return supported;
    }
}
