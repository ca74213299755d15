package unnamed;

/**
 * An action of the list's header (0: clear the search).
 */
public interface EmptyViewListener {
    void onAction(int type);
}
