package unnamed;

/**
 * Kotlin's StringsKt appendElement (kotlin.text, internal to the Kotlin standard library), which
 * SearchQueryUtils carried. Kotlin keeps it internal; the app calls no Kotlin text helper.
 * Stays out of the build for good (see the README).
 */
public final class AppendableKt {
    /**
     * A non-null transform takes precedence over the value's own type. Any throwable passes to the
     * caller unwrapped.
     */
    public static void appendTo(StringBuilder sb, Object obj, ElementTransform transform) {
        try {
            if (transform != null) {
                ((Appendable) sb).append((CharSequence) transform.invoke(obj));
            } else if (obj == null || (obj instanceof CharSequence)) {
                ((Appendable) sb).append((CharSequence) obj);
            } else if (obj instanceof Character) {
                ((Appendable) sb).append(((Character) obj).charValue());
            } else {
                ((Appendable) sb).append((CharSequence) String.valueOf(obj));
            }
        } catch (Throwable th) {
            throw rethrow2(th);
        }
    }

    // Lets a checked exception pass through without being declared
    private static <T extends Throwable> RuntimeException rethrow2(Throwable th) throws T {
        throw (T) th;
    }
}
