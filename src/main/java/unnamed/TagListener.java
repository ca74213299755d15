package unnamed;

/**
 * Told which tag of which link was tapped in the list.
 */
public interface TagListener {
    void onTagClicked(long id, String tag);
}
