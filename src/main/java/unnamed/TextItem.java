/*
 * Route node carrying key, label and value strings; accept requires a RouteHandler visitor.
 */
package unnamed;

public final class TextItem extends Route {

    public String key;
    public String label;
    public String value;

    public TextItem() {}

    @Override
    public final void accept(RouteVisitor visitor) {
        ((RouteHandler) visitor).handle(this);
    }

    public TextItem(int i) {}
}
