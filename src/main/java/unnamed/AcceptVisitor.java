/*
 * Double dispatch: passes itself to the visitor, which must be a RouteHandler.
 */
package unnamed;

public final class AcceptVisitor extends TreeNode {

    @Override
    public final void accept(RouteVisitor visitor) {
        ((RouteHandler) visitor).visit(this);
    }
}
