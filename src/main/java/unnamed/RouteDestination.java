package unnamed;

public final class RouteDestination extends Route {
    public String destination;
    public String title;

    public RouteDestination() {
    }

    /**
     * The visitor must be a RouteHandler, or the cast throws ClassCastException.
     */
    @Override
    public final void accept(RouteVisitor visitor) {
        ((RouteHandler) visitor).visit(this);
    }

    @Override
    public final String describe() {
        // Null fields print as "null".
        return "destination=" + destination + ", title=" + title;
    }

    public RouteDestination(int i) {
    }
}
