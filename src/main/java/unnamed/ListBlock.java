package unnamed;

import org.commonmark.node.Block;

/**
 * Base of the list blocks, with one public tight flag for subclasses.
 */
public abstract class ListBlock extends Block {
    public boolean tight;
}
