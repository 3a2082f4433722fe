/*
 * Wraps a camera2 capture callback, rejecting a null one at construction with a
 * NullPointerException.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

public final class CaptureCallbackHolder extends CaptureCallbackBase {

    public final CameraCaptureSession.CaptureCallback callback;

    public CaptureCallbackHolder(CameraCaptureSession.CaptureCallback callback) {
        if (callback == null) {
            throw new NullPointerException("captureCallback is null");
        }
        this.callback = callback;
    }
}
