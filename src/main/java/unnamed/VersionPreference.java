/*
 * A settings row that cannot be selected, titled by the "version" translation, with the build's
 * version name as its summary.
 */
package unnamed;

import android.content.Context;
import android.preference.Preference;

import com.dorlavia.fight.free.BuildConfig;

/**
 * Shows the app's version.
 */
public class VersionPreference extends Preference {
    public VersionPreference(Context context) {
        super(context);
        setTitle(Translations.translate("version"));
        setSummary(BuildConfig.VERSION_NAME);
        setSelectable(false);
    }
}
