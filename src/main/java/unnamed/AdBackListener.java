/*
 * Callback run after the settings screen's back-key ad. It closes that screen only when built with
 * kind 23.
 */
package unnamed;

import com.dorlavia.fight.free.Preferences;

/**
 * Runs when the settings screen's PREFERENCE_BACK ad closes (kind 23): the screen leaves.
 */
public final class AdBackListener implements Runnable {
    public final Preferences activity;
    public final int kind;

    public AdBackListener(Preferences activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // With any other kind, run does nothing and the screen stays open.
        if (kind == 23) {
            activity.finish();
        }
    }
}
