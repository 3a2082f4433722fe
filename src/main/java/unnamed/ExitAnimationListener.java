/*
 * Listens to the exit screen's shrink animation and finishes the exit activity when it ends; start
 * and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.dorlavia.android.util.loading.PLoadingBackActivity;

/**
 * Ends the exit screen once its logo has shrunk away.
 */
public final class ExitAnimationListener implements Animation.AnimationListener {
    public final PLoadingBackActivity activity;

    public ExitAnimationListener(PLoadingBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // This is the step that closes the screen after the animation; it does not check whether
        // the activity is already finishing.
        activity.finish();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
