/*
 * Keeps one capture callback for later use; the field is typed Object, so any value is accepted.
 */
package unnamed;

/**
 * Wraps a CameraCaptureSession.CaptureCallback.
 */
public final class CaptureCallbackAdapter {

    public final Object callback;

    public CaptureCallbackAdapter(Object callback) {
        this.callback = callback;
    }
}
