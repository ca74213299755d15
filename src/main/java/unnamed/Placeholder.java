/*
 * An empty final subclass of ViewBase that adds no members.
 */
package unnamed;

public final class Placeholder extends ViewBase {}
