/*
 * Maps the stored "flash" checkbox to a FlashMode: checked gives FLASH, unchecked gives OFF, and a
 * missing key gives the caller's default.
 */
package unnamed;

import android.content.SharedPreferences;

import com.dorlavia.android.util.camera.flash.FlashMode;

public final class FlashPrefs {

    /**
     * The mode stored by the "flash" checkbox, or the default when none is stored.
     */
    public static FlashMode readFlashMode(SharedPreferences prefs, FlashMode defaultMode) {
        // contains is checked first, because getBoolean cannot tell a missing key from a stored
        // value equal to its default.
        if (!prefs.contains("flash")) {
            return defaultMode;
        }
        return prefs.getBoolean("flash", true) ? FlashMode.FLASH : FlashMode.OFF;
    }
}
