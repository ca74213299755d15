/*
 * Node that accepts a visitor by casting it to RouteHandler.
 */
package unnamed;

public final class VisitableNode extends RouteNode {
    @Override
    public final void accept(RouteVisitor visitor) {
        ((RouteHandler) visitor).visit(this);
    }
}
