package unnamed;

/**
 * String joining helpers.
 */
public final class SpannableUtils {

    public static String appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String concat(String first, String second) {
        return first.concat(second);
    }
}
