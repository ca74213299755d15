/*
 * A ListBlock carrying a delimiter char; accept requires a RouteHandler visitor.
 */
package unnamed;

public final class CharValue extends ListBlock {
    public char delimiter;

    @Override
    public void accept(RouteVisitor routeVisitor) {
        ((RouteHandler) routeVisitor).visit(this);
    }
}
