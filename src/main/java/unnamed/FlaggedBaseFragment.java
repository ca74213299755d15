package unnamed;

import org.commonmark.node.Block;

/**
 * Base component with one public enabled flag for subclasses.
 */
public abstract class FlaggedBaseFragment extends Block {
    public boolean enabled;
}
