/*
 * A thin subclass of the platform switch preference that adds only a context constructor.
 */
package unnamed;

import android.content.Context;

/**
 * A settings switch.
 */
public class SwitchPreference extends android.preference.SwitchPreference {
    public SwitchPreference(Context context) {
        super(context);
    }
}
