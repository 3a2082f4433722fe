/*
 * PreferenceCategory built in code from a context alone, with no XML attributes.
 */
package unnamed;

import android.content.Context;

/**
 * A titled group of settings.
 */
public class CategoryPreference extends android.preference.PreferenceCategory {
    public CategoryPreference(Context context) {
        super(context);
    }
}
