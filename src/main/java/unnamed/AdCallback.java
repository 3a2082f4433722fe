/*
 * Closes the exit screen after its APP_BACK ad, but only for instances made with kind 17. Other
 * kinds do nothing when run.
 */
package unnamed;

import com.dorlavia.android.util.loading.PLoadingBackActivity;

/**
 * Runs when the exit screen's APP_BACK ad closes (kind 17): the exit screen ends.
 */
public final class AdCallback implements Runnable {
    public final PLoadingBackActivity activity;
    public final int kind;

    public AdCallback(PLoadingBackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 17) {
            activity.finish();
        }
    }
}
