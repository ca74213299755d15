package unnamed;

/**
 * Joins a message and the value it reports, for the binding mapper's errors.
 */
public final class PathUtils {

    public static String concat(Object value, String message) {
        return message + value;
    }
}
