package unnamed;

/**
 * A surface of a capture, mapped to its configured Surface.
 */
public final class PendingSurface {
}
