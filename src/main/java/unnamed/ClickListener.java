/*
 * Handles the game screen's top-bar buttons by kind. Kind 1 starts the settings activity, and
 * every other value opens a store search for the maker's apps.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorlavia.fight.free.MainActivity;
import com.dorlavia.fight.free.Preferences;

/**
 * The game screen's top bar: kind 1 opens the settings, kind 0 the maker's other apps in the
 * store.
 */
public final class ClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public ClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 1, not only 0, takes the store branch.
        if (kind == 1) {
            activity.startActivity(new Intent(activity, Preferences.class));
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Dorlavia")));
        }
    }
}
