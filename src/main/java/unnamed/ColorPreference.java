/*
 * Settings item that shows six named colours in a dialog and stores the chosen ARGB int under
 * "background.color", but only if the change listener accepts it. NAMES and COLORS are parallel
 * arrays, so the tapped index picks both the label and the value.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.preference.Preference;

/**
 * Lets the user pick the game's background colour, stored under "background.color".
 */
public class ColorPreference extends Preference {
    /**
     * Must keep the same length and order as COLORS; for example, index 3 shows "Red" and stores
     * Color.RED.
     */
    public static final String[] NAMES = { "Black", "White", "Grey", "Red", "Green", "Blue" };
    public static final int[] COLORS = { Color.BLACK, Color.WHITE, Color.GRAY, Color.RED, Color.GREEN, Color.BLUE };

    public ColorPreference(Context context) {
        super(context);
        setKey("background.color");
        setTitle(CameraHelpers.resolveLocalizedName("background.color"));
    }

    @Override
    protected void onClick() {
        new AlertDialog.Builder(getContext())
                .setTitle(getTitle())
                .setItems(NAMES, (dialog, which) -> pick(COLORS[which]))
                .show();
    }

    public final void pick(int color) {
        // callChangeListener lets a listener veto the choice; when it returns false, nothing is
        // persisted.
        if (callChangeListener(color)) {
            persistInt(color);
        }
    }
}
