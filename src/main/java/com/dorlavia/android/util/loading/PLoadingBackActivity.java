/*
 * Shows a loading view on the way out of the app and shrinks its logo away with an exit animation.
 * In the free package, buildLayout first tries to show an ad and sets animatePending only when no
 * controller exists or no ad is shown. Other packages always set the flag. resume uses the flag
 * once to start the animation.
 */
package com.dorlavia.android.util.loading;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.dorlavia.android.util.gps.AdPlacement;

import unnamed.AdCallback;
import unnamed.BaseActivity;
import unnamed.ExitAnimationListener;
import unnamed.LoadingView;

public class PLoadingBackActivity extends BaseActivity {

	public LoadingView          backView;
	public boolean              animatePending;

	private static final long ANIMATION_START_OFFSET 	= 500;
	private static final long ANIMATION_DURATION     	= 500;


	public static final int DEFAULT_BACK_FLAGS =

		0;


	@Override
	public final void resume() {
		super.resume();
		// The flag is cleared before the animation starts, so a later resume does not play it
		// again.
		if (animatePending) {
			animatePending = false;
			startExitAnimation();
		}
	}

	@Override
	public final void buildLayout() {

		backView = new LoadingView(this);
		backView.setVisibility(View.GONE);
		setContentView(backView);

		if (getPackageName().endsWith(".free")) {
			setAdsEnabled(false);
			// Without an ad shown, the exit animation plays on resume
		    if (adController == null || !adController.showAd(this, AdPlacement.APP_BACK, new AdCallback(this, 17))){
		    	animatePending = true;
		    }
		} else {
			animatePending = true;
		}
	}

	/**
	 * The logo shrinks from 1.3 times its size to zero around its centre. It waits 500 ms, then
	 * runs for 500 ms with acceleration. setFillAfter keeps the final empty state, so the logo
	 * does not return when the animation ends.
	 */
	public final void startExitAnimation() {
		Animation logoAnimation;
		// Shrink the logo out of view
		logoAnimation = new ScaleAnimation(
				1.3f, 0.0f, 
				1.3f, 0.0f, 
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f
				);
		logoAnimation.setFillAfter(true);
		logoAnimation.setStartOffset(ANIMATION_START_OFFSET);
		logoAnimation.setInterpolator(new AccelerateInterpolator());
		logoAnimation.setDuration(ANIMATION_DURATION);

		logoAnimation.setAnimationListener(new ExitAnimationListener(this));

		// buildLayout created the view GONE, so it becomes visible only here, just before the logo
		// starts moving.
		backView.setVisibility(View.VISIBLE);

		backView.logoView.startAnimation(logoAnimation); 
	}

}
