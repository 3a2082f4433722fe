/*
 * Runnable posted by PLoadingActivity.buildLayout. With kind 20, it calls proceedToMain and passes
 * the activity's finished flag as the paused argument, so a screen already paused may leave before
 * the consent dialog has shown.
 */
package unnamed;

import com.dorlavia.android.util.loading.PLoadingActivity;

/**
 * Posted by the loading screen (kind 20): once the loading delay is over, hands on to the main
 * screen.
 */
public final class DelayedTask implements Runnable {
    public final PLoadingActivity activity;
    public final int kind;

    public DelayedTask(PLoadingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any other kind makes run do nothing.
        if (kind == 20) {
            activity.proceedToMain(activity.finished);
        }
    }
}
