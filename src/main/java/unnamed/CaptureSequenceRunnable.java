/*
 * Defers a capture-sequence-completed notification: when run, it passes the stored session,
 * sequence id and frame number to the adapter's callback, cast to a camera2 CaptureCallback, on
 * whichever thread runs it.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

public final class CaptureSequenceRunnable implements Runnable {

    public final CaptureCallbackAdapter wrapper;
    public final CameraCaptureSession session;
    public final int sequenceId;
    public final long frameNumber;

    public CaptureSequenceRunnable(CaptureCallbackAdapter wrapper, CameraCaptureSession session, int sequenceId, long frameNumber) {
        this.wrapper = wrapper;
        this.session = session;
        this.sequenceId = sequenceId;
        this.frameNumber = frameNumber;
    }

    @Override
    public final void run() {
        ((CameraCaptureSession.CaptureCallback) wrapper.callback).onCaptureSequenceCompleted(session, sequenceId, frameNumber);
    }
}
