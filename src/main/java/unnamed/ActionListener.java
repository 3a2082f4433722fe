/*
 * Handles clicks on the settings screen's action items, chosen by kind. They clear all stored
 * settings, share the app's store page as plain text, open the follow-us page, or open the store
 * listing of the paid build. Every click is reported as handled.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.dorlavia.fight.free.Preferences;

/**
 * The settings screen's actions: 0 reset, 1 share, 2 follow us, 3 paid version.
 */
public final class ActionListener implements Preference.OnPreferenceClickListener {
    public final Preferences activity;
    /**
     * Any value other than 0, 1 or 2 falls through to the paid-version branch.
     */
    public final int kind;

    public ActionListener(Preferences activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (kind) {
            case 0:
                // apply() changes the in-memory values at once and writes them to disk later.
                activity.preferenceStore.edit().clear().apply();
                // Applies the default orientation and builds the list again.
                activity.lifecycleHelper.init();
                break;
            case 1:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                activity.startActivity(share);
                break;
            case 2:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/dorlavia")));
                break;
            default:
                // Every ".free" is removed from the package name; for example "com.example.free"
                // becomes "com.example".
                String paidPackage = activity.getPackageName().replace(".free", "");
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + paidPackage)));
                break;
        }
        // Returning true marks the click as consumed.
        return true;
    }
}
