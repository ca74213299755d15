package unnamed;

/**
 * Base component with one public enabled flag for subclasses.
 */
public abstract class FlaggedBaseFragment extends BaseComponent {
    public boolean enabled;
}
