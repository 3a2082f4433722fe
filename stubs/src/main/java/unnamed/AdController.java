// Stand-in for a screen's ad controller (no ad network here): it never has an ad to show.
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.preference.PreferenceScreen;

import com.dorlavia.android.util.gps.AdPlacement;

public final class AdController {

    public void reloadAd() {
    }

    /**
     * Returns whether an ad was shown; onClosed would run when it closes. None ever is.
     */
    public boolean showAd(Activity activity, AdPlacement placement, Runnable onClosed) {
        return false;
    }

    public void attachView(GameLayout layout) {
    }

    public void attachScreen(PreferenceScreen screen) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void destroy() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
