// Stand-in for the ad service's start-up hook (no ad network here).
package unnamed;

import android.app.Activity;

public final class AdBootstrap {
    public static final AdBootstrap instance = new AdBootstrap();

    public void attach(Activity activity) {
    }
}
