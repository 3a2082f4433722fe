package unnamed;

/**
 * Base of the capture callback holders.
 */
public abstract class CaptureCallbackBase {
}
