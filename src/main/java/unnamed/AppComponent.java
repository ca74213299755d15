package unnamed;

/**
 * The app-wide image loading component that the link lists and forms are handed.
 */
public interface AppComponent {
}
