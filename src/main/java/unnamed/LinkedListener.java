/*
 * Runs before the transparent-background checkbox is stored. It enables the colour item only for
 * an opaque background and, when transparency is turned on without the camera permission, starts
 * the permission request. The new value is always allowed to be saved.
 */
package unnamed;

import android.preference.Preference;

import com.dorlavia.fight.free.Preferences;

/**
 * The transparent background changed: the colour item is enabled only while it is off, and
 * turning it on without the camera permission asks for it.
 */
public final class LinkedListener implements Preference.OnPreferenceChangeListener {
    public final Preferences activity;
    public final CheckPreference transparentPref;
    public final CheckPreference flashPref;

    public LinkedListener(Preferences activity, CheckPreference transparentPref, CheckPreference flashPref) {
        this.activity = activity;
        this.transparentPref = transparentPref;
        this.flashPref = flashPref;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The cast expects a checkbox preference, whose values are Boolean.
        boolean transparent = (Boolean) newValue;
        activity.backgroundColorPref.setEnabled(!transparent);
        if (transparent && !PermissionHelper.camOk(activity)) {
            PermissionHelper.request(activity);
        }
        // Returning true lets the preference store the new value.
        return true;
    }
}
