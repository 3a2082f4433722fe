/*
 * Builds a camera2 reprocess request from an earlier capture's complete result and leaves any
 * CameraAccessException to the caller.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

public final class ReprocessRequests {

    /**
     * Needs API 23.
     */
    public static CaptureRequest.Builder create(CameraDevice device, TotalCaptureResult result) throws CameraAccessException {
        return device.createReprocessCaptureRequest(result);
    }
}
