/*
 * SurfaceView that opens the default camera when its surface appears, rotates the preview to match
 * the display and streams it into the surface. It releases the camera when the surface goes. If
 * the screen's flash mode is FLASH, the open camera is also published in torchCamera, where
 * CommonUtil.setTorch switches its flash through the camera parameters. The host activity must be
 * a BaseActivity, since its flash mode is read through a cast.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dorlavia.android.util.camera.flash.FlashMode;

/**
 * Shows the back camera's preview under the game while "background.transparent" is on and the
 * camera permission is granted.
 */
public final class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    /** The preview's camera while it is open on a screen whose flash mode is FLASH. */
    public static Camera torchCamera;

    public final Activity activity;
    public final SharedPreferences prefs;
    /**
     * Null while no camera is open; surfaceDestroyed checks it to decide whether there is anything
     * to release.
     */
    public Camera camera;

    public CameraPreview(Activity activity, SharedPreferences prefs) {
        super(activity);
        this.activity = activity;
        this.prefs = prefs;
        getHolder().addCallback(this);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // The setting, which defaults to true, and the permission are both checked each time the
        // surface is created.
        if (!prefs.getBoolean("background.transparent", true) || !PermissionHelper.camOk(activity)) {
            return;
        }
        try {
            // open() with no id gives the first back-facing camera, or null when the device has
            // none.
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(0, info);
            // The rotation index 0–3 times 90 gives the display angle. With a sensor at 90 and
            // rotation 1, (90 − 90 + 360) % 360 = 0; at rotation 0 the result is 90. Adding 360
            // keeps the value non-negative before the modulo.
            int degrees = activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
            camera.setDisplayOrientation((info.orientation - degrees + 360) % 360);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // The open camera can't be reached as a torch elsewhere, so touches switch its flash.
            if (((BaseActivity) activity).getFlashMode() == FlashMode.FLASH) {
                torchCamera = camera;
            }
        } catch (Exception e) {
            // Failures are only printed. camera may already be set by then, in which case
            // surfaceDestroyed still releases it.
            e.printStackTrace();
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // torchCamera is cleared before release, so setTorch does not switch a camera after it has
        // been released.
        if (camera != null) {
            torchCamera = null;
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
