package unnamed;

public interface FlowStep extends RouteVisitor {
    /**
     * Receives the step together with the route it is applied to.
     */
    interface Callback<N extends Route> {
        void onApply(FlowStep instance, N route);
    }

    interface Marker {
    }

    interface Tag {
    }
}
