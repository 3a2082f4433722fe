/*
 * Records the result of the consent step on the owning PLoadingActivity by setting its
 * consentStatus. Once consent ends, a hand-off to the main screen that was put off is finished
 * now; otherwise, if the activity is still open, ads are enabled and reloaded.
 */
package com.dorlavia.android.util.loading;

public final class LoadingConsentListener {
	public final PLoadingActivity activity;

	public LoadingConsentListener(final PLoadingActivity activity) {
		this.activity = activity;
	}

	public final boolean markConsentShown() {
		activity.consentStatus = PLoadingActivity.ConsentStatus.SHOWN;
		return !activity.finished;
	}

	public final void markConsentTerminated() {
		activity.consentStatus = PLoadingActivity.ConsentStatus.TERMINATED;
		// The loading delay already elapsed while consent was pending
		if (activity.pendingFinish) {
			activity.proceedToMain(false);
		} else if (!activity.finished) {
			activity.setAdsEnabled(true);
			if (activity.adController != null) {
				activity.adController.reloadAd();
			}
		}
	}
}
