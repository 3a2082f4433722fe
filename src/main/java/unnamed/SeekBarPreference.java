/*
 * Opens a SeekBar dialog on click and stores the picked int, but only if the preference's change
 * listeners accept it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.Preference;
import android.widget.SeekBar;

/**
 * Lets the user pick an int in [min, max], stored under its key.
 */
public class SeekBarPreference extends Preference {
    public final int min;
    public final int max;
    public final int defaultValue;

    public SeekBarPreference(Context context, String key, int min, int max, int defaultValue) {
        super(context);
        this.min = min;
        this.max = max;
        this.defaultValue = defaultValue;
        setKey(key);
    }

    @Override
    protected void onClick() {
        final SeekBar seekBar = new SeekBar(getContext());
        // The bar always starts at 0, so values are shifted by min. With min 100, max 190 and
        // default 155, the bar spans 0..90 and opens at 55, and OK at progress 90 picks 190.
        seekBar.setMax(max - min);
        seekBar.setProgress(getPersistedInt(defaultValue) - min);
        new AlertDialog.Builder(getContext())
                .setTitle(getTitle())
                .setView(seekBar)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> pick(min + seekBar.getProgress()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public final void pick(int value) {
        // A listener that returns false vetoes the value, and nothing is stored; Cancel never
        // reaches pick.
        if (callChangeListener(value)) {
            persistInt(value);
        }
    }
}
