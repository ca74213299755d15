package unnamed;

import android.os.Bundle;

/**
 * androidx.savedstate's SavedStateReader.getBundle check, which SearchQueryUtils carried. The
 * library's error helper behind it is internal; the app reads Bundles directly.
 * Stays out of the build for good (see the README).
 */
public final class SavedStateReader {
    /**
     * Bundle.getBundle gives null both when the key is absent and when its value is not a Bundle,
     * so both cases throw here.
     */
    public static final Bundle getRequiredBundle(String key, Bundle bundle) {
        Bundle bundle2 = bundle.getBundle(key);
        if (bundle2 == null) {
            throw new IllegalArgumentException(StringConcat.join("No valid saved state was found for the key '", key, "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."));
        }
        return bundle2;
    }
}
