package unnamed;

/**
 * The list was scrolled.
 */
public final class ScrollEvent {
}
