/*
 * Common base for the app's activities. onCreate makes a LifecycleHelper, which opens the default
 * shared preferences, applies the orientation setting and calls buildLayout. onResume, onPause and
 * configuration changes are forwarded through it to resume, pause and buildLayout. The default
 * resume, pause and destroy pass those events on to an AdController, which setAdsEnabled creates
 * at most once. Back opens the exit screen before the usual back handling.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ImageView;

import com.dorlavia.android.util.camera.flash.FlashMode;
import com.dorlavia.android.util.loading.PLoadingBackActivity;

/**
 * Base of the app's screens. The Android lifecycle methods forward to lifecycleHelper, as
 * Preferences does, and the LifecycleListener methods hold each screen's own work.
 */
public abstract class BaseActivity extends Activity implements LifecycleListener {

    public LifecycleHelper lifecycleHelper;
    public SharedPreferences preferences;
    /**
     * Null until setAdsEnabled. destroy drops it, so a later setAdsEnabled creates a new one.
     */
    public AdController adController;
    public CameraPreview cameraView;
    public boolean cameraReady;
    public ImageView appsButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleHelper = new LifecycleHelper(this);
        // preferences must be set before init(), because buildLayout reads it.
        preferences = lifecycleHelper.preferences;
        lifecycleHelper.init();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleHelper.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleHelper.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!lifecycleHelper.destroyed && !lifecycleHelper.retained) {
            destroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout is rebuilt first; the ad controller sees the new configuration afterwards.
        lifecycleHelper.configChanged();
        if (adController != null) {
            adController.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Back leaves through the exit screen; the loading screen overrides this to ignore back.
     */
    @Override
    public void onBackPressed() {
        // Without this check, back on the exit screen would open yet another exit screen.
        if (!(this instanceof PLoadingBackActivity)) {
            startActivity(new Intent(this, PLoadingBackActivity.class));
        }
        // The default handling finishes this activity, so the exit screen started above is what
        // remains on top.
        super.onBackPressed();
    }

    @Override
    public void resume() {
        if (adController != null) {
            adController.onResume();
        }
    }

    @Override
    public void pause() {
        if (adController != null) {
            adController.onPause();
        }
    }

    @Override
    public void destroy() {
        if (adController != null) {
            adController.destroy();
            adController = null;
        }
    }

    /**
     * The flash mode stored by the settings screen.
     */
    public FlashMode getFlashMode() {
        // With no "flash" value stored yet, FLASH is the result.
        return FlashPrefs.readFlashMode(preferences, FlashMode.FLASH);
    }

    /**
     * Creates this screen's ad controller through the ad service, once.
     */
    public final void setAdsEnabled(boolean enabled) {
        // Once a controller exists, later calls are ignored, even with a different enabled value.
        if (adController == null) {
            adController = AdManager.get().createController(enabled, this);
        }
    }
}
