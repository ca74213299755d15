/*
 * Labelled node; accept requires an ItemVisitor, casting the visitor before dispatch.
 */
package unnamed;

public final class TextItem2 extends BaseNode {
    public String label;

    @Override
    public final void accept(NodeVisitor visitor) {
        ((ItemVisitor) visitor).visit(this);
    }
}
