package unnamed;

/**
 * Links keep the server's id as their own; the server knows its ids as ints.
 */
public final class IdUtils {

    public static long toServerId(long id) {
        return (int) id;
    }
}
