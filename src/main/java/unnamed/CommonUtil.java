/*
 * Turns the device torch on or off and offers two null checks. setTorch first uses the camera that
 * the game's preview holds open, via CameraPreview.torchCamera, because that camera cannot be
 * driven as a torch through CameraManager while the preview has it. Otherwise it asks
 * CameraManager for the first camera that reports a flash unit. The two static checks differ only
 * in the wording of their NullPointerException message.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

/**
 * Argument checks, and the torch.
 */
public final class CommonUtil {

    /**
     * Used only when no preview camera is published.
     */
    public final CameraManager cameraManager;

    public CommonUtil(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    /**
     * Looks CameraManager up by class on each call, so every call returns a new instance.
     */
    public static CommonUtil flashController(Context context) {
        return new CommonUtil(context.getSystemService(CameraManager.class));
    }

    /**
     * Switches the torch of the first camera with a flash. While the game screen's preview holds
     * the camera, its flash mode is switched instead.
     */
    public final void setTorch(boolean on) {
        // Non-null only while a preview is open on a screen whose flash mode is FLASH.
        Camera previewCamera = CameraPreview.torchCamera;
        if (previewCamera != null) {
            Camera.Parameters parameters = previewCamera.getParameters();
            // FLASH_MODE_TORCH keeps the LED lit during the preview; FLASH_MODE_OFF turns it off.
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            previewCamera.setParameters(parameters);
            return;
        }
        try {
            // Cameras are tried in getCameraIdList order, and only the first with
            // FLASH_INFO_AVAILABLE true is switched. A null value counts as no flash, because
            // Boolean.TRUE.equals(null) is false.
            for (String id : cameraManager.getCameraIdList()) {
                if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cameraManager.setTorchMode(id, on);
                    return;
                }
            }
        } catch (CameraAccessException e) {
            // Access errors are only printed, and the torch stays as it was.
            e.printStackTrace();
        }
    }

    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) {
            // For example, name "view" gives "Parameter specified as non-null is null: view".
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkValueNotNull(Object value, String name) {
        if (value == null) {
            // For example, name "view" gives "view must not be null".
            throw new NullPointerException(name + " must not be null");
        }
    }
}
