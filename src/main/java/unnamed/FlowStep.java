/*
 * A commonmark node Visitor with a nested callback applied per node type and two empty marker
 * interfaces.
 */
package unnamed;

import org.commonmark.node.Node;
import org.commonmark.node.Visitor;

public interface FlowStep extends Visitor {
    interface Callback<N extends Node> {
        void onApply(FlowStep instance, N route);
    }

    interface Marker {
    }

    interface Tag {
    }
}
