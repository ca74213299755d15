/*
 * A route node that hands itself to a visitor, which must be a RouteHandler.
 */
package unnamed;

public final class DispatchVisitor extends RouteNode {
    public DispatchVisitor() {
        super();
    }

    @Override
    public final void accept(final RouteVisitor visitor) {
        ((RouteHandler) visitor).visit(this);
    }

}
