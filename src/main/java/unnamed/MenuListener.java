/*
 * Handles the settings menu's items by kind. Kind 0 asks the ad service to show the consent form,
 * kind 1 opens its ad inspector, and any other value shows an about dialog. The dialog's title is
 * the app label from the package manager. Its message is the translated word for version followed
 * by the build's version name. Each click is reported as handled.
 */
package unnamed;

import android.app.AlertDialog;
import android.preference.Preference;

import com.dorlavia.fight.free.BuildConfig;
import com.dorlavia.fight.free.Preferences;

/**
 * The settings screen's menu items: 0 consent, 1 ad inspector, 2 about.
 */
public final class MenuListener implements Preference.OnPreferenceClickListener {
    public final Preferences activity;
    public final int kind;

    public MenuListener(Preferences activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (kind) {
            case 0:
                AdManager.get().showConsentForm(activity);
                break;
            case 1:
                AdManager.get().openAdInspector(activity);
                break;
            default:
                // With version name 2.0, the message is the translated "version", a space, then
                // 2.0. The OK button has a null listener, so it only dismisses the dialog.
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
                        .setMessage(Translations.translate("version") + " " + BuildConfig.VERSION_NAME)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                break;
        }
        return true;
    }
}
