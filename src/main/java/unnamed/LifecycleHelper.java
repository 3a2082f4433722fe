/*
 * Sits between a screen and Android's lifecycle. The constructor opens the screen's default shared
 * preferences. init applies the orientation lock and then asks the listener to build its layout,
 * and resume, pause and configChanged forward to the listener. The listener must itself be an
 * Activity, since it is cast to one for preferences, resources and setRequestedOrientation.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

/**
 * Forwards a screen's lifecycle to its LifecycleListener, and locks the screen to the device's
 * native orientation while the "orientation.native" setting is on.
 */
public final class LifecycleHelper {

    public final LifecycleListener listener;
    public final SharedPreferences preferences;
    /**
     * Read by BaseActivity.onDestroy to decide whether to skip destroy; nothing in this class sets
     * them.
     */
    public boolean destroyed;
    public boolean retained;

    public LifecycleHelper(LifecycleListener listener) {
        this.listener = listener;
        this.preferences = PreferenceManager.getDefaultSharedPreferences((Activity) listener);
    }

    /**
     * The orientation is requested before the layout is built. "orientation.native" defaults to
     * true, so a fresh install starts locked.
     */
    public final void init() {
        applyOrientation(preferences.getBoolean("orientation.native", true));
        listener.buildLayout();
    }

    /**
     * Locks the screen to the stored native orientation, or frees it.
     */
    public final void applyOrientation(boolean nativeOrientation) {
        // UNSPECIFIED lets the system rotate the screen freely.
        int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        if (nativeOrientation) {
            // Until the settings screen has stored the native orientation, the current
            // configuration stands for it.
            boolean portrait = preferences.getBoolean("orientation.native.portrait",
                    ((Activity) listener).getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE);
            // For example, with no stored value on a device currently in landscape, the portrait
            // default is false, so the screen locks to landscape.
            orientation = portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        ((Activity) listener).setRequestedOrientation(orientation);
    }

    public final void resume() {
        listener.resume();
    }

    public final void pause() {
        listener.pause();
    }

    /**
     * The screen handles orientation and size changes itself: its layout is built again.
     */
    public final void configChanged() {
        // The whole layout is rebuilt rather than adjusted, so every step of buildLayout runs
        // again.
        listener.buildLayout();
    }
}
