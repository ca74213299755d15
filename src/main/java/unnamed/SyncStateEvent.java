package unnamed;

/**
 * Posted when a sync run ends or stops.
 */
public final class SyncStateEvent {
}
