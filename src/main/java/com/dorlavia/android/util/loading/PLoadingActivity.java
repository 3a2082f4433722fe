/*
 * Runs the startup screen. buildLayout shows the centred logo, registers the ad service on free
 * builds, posts a DelayedTask and starts the consent request, and resume then zooms the logo in.
 * When the delay fires, DelayedTask calls proceedToMain with the finished flag. The screen leaves
 * for MainActivity only once consentStatus allows it; otherwise pendingFinish records that it was
 * due. pause marks the screen finished and closes it unless keepOpen is set. finished,
 * consentStatus and pendingFinish are shared by these callbacks, DelayedTask and the consent
 * listener.
 */
package com.dorlavia.android.util.loading;

import android.content.Intent;
import android.os.Handler;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.dorlavia.fight.free.MainActivity;

import unnamed.AdManager;
import unnamed.BaseActivity;
import unnamed.DelayedTask;
import unnamed.LoadingView;

/**
 * Loading screen: zooms in the logo and posts a delayed task. It moves on to MainActivity only
 * when the consent flow allows it.
 */
public abstract class PLoadingActivity extends BaseActivity  {

	/** How far the consent flow has gone. */
	public enum ConsentStatus { REQUESTED, SHOWN, TERMINATED }

	/**
	 * Created in buildLayout, which LifecycleHelper.init runs from onCreate, so it exists before
	 * resume animates its logo.
	 */
	public       LoadingView  loadingView;

	/**
	 * Bound to the looper of the thread that constructs it, the main thread for an activity, so
	 * DelayedTask runs there.
	 */
	public final Handler handler = new Handler(); 

	/**
	 * Null until buildLayout runs. proceedToMain leaves only once this is TERMINATED, or when
	 * paused before the dialog is SHOWN.
	 */
	public PLoadingActivity.ConsentStatus consentStatus;
	/**
	 * Set when proceedToMain had to wait for consent, recording that the loading delay has already
	 * passed.
	 */
	public boolean pendingFinish;
	public long  loadingDelay = 0;
	/**
	 * True once pause has run or proceedToMain is leaving. DelayedTask passes it as
	 * proceedToMain's paused argument.
	 */
	public boolean finished = false;
	/**
	 * Never set in this class; when true, pause leaves the activity running.
	 */
	public boolean keepOpen = false;

	
	@Override
	public final void resume() {
		super.resume();
		// pause sets finished, so a resume after that skips the zoom.
		if (finished) return;
		// Zoom in on logo
		final Animation animation = new ScaleAnimation(
				0.0f, 1.3f, 
				0.0f, 1.3f, 
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f
				);
		// Keeps the logo at 1.3x once the 500 ms zoom ends, instead of snapping back to its layout
		// size.
		animation.setFillAfter(true);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setDuration(500);

		loadingView.logoView.startAnimation(animation);
	}

	@Override
	public final void pause() {
		super.pause();
		// Set before finishing, so a DelayedTask still pending calls proceedToMain with paused
		// true.
		finished = true;
		// keepOpen lets the activity survive a pause instead of finishing.
		if (!isFinishing() && !keepOpen) {
			finish();
		}
	}


	/**
	 * Empty on purpose, so the back key is ignored while loading.
	 */
	@Override
	public final void onBackPressed() {
	}


	/**
	 * Also runs from LifecycleHelper.configChanged, which repeats every step below, including
	 * posting another DelayedTask and asking for consent again.
	 */
	@Override public final void buildLayout() {
		// Only packages whose name ends in ".free" register with and initialise the ad service,
		// but consent is requested either way.
		if (getPackageName().endsWith(".free")) {
			AdManager.get().register(this);
			AdManager.get().init(this);
		}

		loadingView = new LoadingView(this);

		setContentView(loadingView);

		loadingDelay = 2000L;
		// Cleared so resume plays the zoom again after a rebuild.
		finished = false;

		// loadingDelay was just set to 2000, so this is 2000 ms. The 500 ms branch applies only if
		// the assignment above changes.
		final long loadingDisplayTime = loadingDelay != 2000L ? 500L : loadingDelay;
		// Kind 20 selects DelayedTask's hand-over branch, which calls proceedToMain(finished)
		// after the delay.
		handler.postDelayed(new DelayedTask(this, 20), loadingDisplayTime);
		// Set before requestConsent, so a callback made during that call overwrites REQUESTED with
		// SHOWN or TERMINATED.
		consentStatus = PLoadingActivity.ConsentStatus.REQUESTED;
		AdManager.get().requestConsent(this, new LoadingConsentListener(this), false);
	}


	/**
	 * Defers by setting pendingFinish while consent is still open (unless paused with the dialog
	 * not yet shown). markConsentTerminated calls this again once consent ends.
	 */
	public final void proceedToMain(boolean paused) {
		// Traced cases: not paused with REQUESTED or SHOWN defers; paused with REQUESTED goes
		// straight on; TERMINATED always goes on. For example, if the delay fires at 2000 ms while
		// the dialog is SHOWN, pendingFinish is set and nothing starts.
		if (!paused || consentStatus == PLoadingActivity.ConsentStatus.SHOWN) {
			if (consentStatus != PLoadingActivity.ConsentStatus.TERMINATED) {
				pendingFinish = true;
				return;
			}
		}
		// Set before leaving, so the pause that follows does not run its own finish logic.
		finished = true;
		// finish after startActivity removes the loading screen from the back stack, so back from
		// MainActivity does not return here.
		final Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}


}
