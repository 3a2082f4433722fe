/*
 * Reacts to a two-state setting being flipped, with kind choosing the reaction: kind 0 passes the
 * new value to the activity's lifecycleHelper.applyOrientation, and any other kind asks for the
 * camera permission when switched on without it.
 */
package unnamed;

import android.preference.Preference;

import com.dorlavia.fight.free.Preferences;

/**
 * Kind 0: "orientation.native" changed, applied at once. Kind 1: the flash turned on without the
 * camera permission asks for it.
 */
public final class PrefChangeListener implements Preference.OnPreferenceChangeListener {
    public final Preferences activity;
    public final Object target;
    public final int kind;

    public PrefChangeListener(Preferences activity, Object target, int kind) {
        this.activity = activity;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue must be a Boolean, so this fits only switch-like settings; the change is always
        // accepted, even while a permission request is still open.
        boolean on = (Boolean) newValue;
        if (kind == 0) {
            activity.lifecycleHelper.applyOrientation(on);
        } else if (on && !PermissionHelper.camOk(activity)) {
            PermissionHelper.request(activity);
        }
        return true;
    }
}
