/*
 * Lets code release a screen's resources early through its LifecycleListener.destroy. Activities
 * that are not listeners are left alone.
 */
package unnamed;

import android.app.Activity;

public final class ActivityCleaner {

    /**
     * Releases what a finishing screen holds, such as its ad controller, without waiting for
     * onDestroy.
     */
    public static void release(Activity activity) {
        // BaseActivity.destroy nulls adController, so a later call from onDestroy finds nothing
        // left to release.
        if (activity instanceof LifecycleListener) {
            ((LifecycleListener) activity).destroy();
        }
    }
}
