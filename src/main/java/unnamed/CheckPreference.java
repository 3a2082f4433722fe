/*
 * CheckBoxPreference created in code from a context only, so the caller sets its key and title.
 */
package unnamed;

import android.content.Context;

/**
 * A settings checkbox.
 */
public class CheckPreference extends android.preference.CheckBoxPreference {
    public CheckPreference(Context context) {
        super(context);
    }
}
