/*
 * Checks, requests and handles the answer for the camera permission on the settings screen.
 * request asks with REQUEST_CAMERA, and handleResult, given that same code back, turns the
 * camera-dependent settings off when the answer is not a grant.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.dorlavia.fight.free.Preferences;

/**
 * The camera permission, which the transparent background and the flash need.
 */
public final class PermissionHelper {
    public static final int REQUEST_CAMERA = 1;

    public static boolean camOk(Context context) {
        return context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static void request(Preferences activity) {
        activity.requestPermissions(new String[] { Manifest.permission.CAMERA }, REQUEST_CAMERA);
    }

    /**
     * On a refusal, the camera-dependent checkboxes go off.
     */
    public static void handleResult(Preferences activity, int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, as a cancelled request gives, counts as a refusal, while any
        // other request code is ignored.
        if (requestCode != REQUEST_CAMERA || (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        // Each row is checked on its own, because either may be absent from the screen; clearing
        // transparency makes the colour picker usable again.
        if (activity.backgroundTransparentPref != null) {
            activity.backgroundTransparentPref.setChecked(false);
            activity.backgroundColorPref.setEnabled(true);
        }
        if (activity.flashPref != null) {
            activity.flashPref.setChecked(false);
        }
    }
}
