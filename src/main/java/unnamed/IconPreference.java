/*
 * Plain Preference built in code from a context; whoever creates it sets the icon and text.
 */
package unnamed;

import android.content.Context;

/**
 * A settings item with an optional icon.
 */
public class IconPreference extends android.preference.Preference {
    public IconPreference(Context context) {
        super(context);
    }
}
