// Stand-in for the ad and consent service (no ad network here): it shows no ads and no consent
// form, and ends every consent request at once.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.dorlavia.android.util.loading.LoadingConsentListener;

public final class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager get() {
        return INSTANCE;
    }

    public void register(Activity activity) {
    }

    public void init(Activity activity) {
    }

    /**
     * There is no consent form to show, so the request ends at once.
     */
    public void requestConsent(Activity activity, LoadingConsentListener listener, boolean force) {
        listener.markConsentTerminated();
    }

    public boolean isConsentRequired(Context context) {
        return true;
    }

    public boolean isAdInspectorAvailable() {
        return true;
    }

    public void showConsentForm(Activity activity) {
        Toast.makeText(activity, "No consent form: ad service stand-in", Toast.LENGTH_SHORT).show();
    }

    public void openAdInspector(Activity activity) {
        Toast.makeText(activity, "No ad inspector: ad service stand-in", Toast.LENGTH_SHORT).show();
    }

    public AdController createController(boolean banner, Activity activity) {
        return new AdController();
    }
}
