/*
 * Four torch modes. FlashPrefs turns the stored checkbox into FLASH or OFF, and BaseActivity
 * defaults to FLASH.
 */
package com.dorlavia.android.util.camera.flash;

/**
 * How touches use the torch. Preferences maps by ordinal: OFF and SCREEN show the flash option
 * unchecked, NONE hides it, FLASH shows it checked.
 */
public enum FlashMode {
    OFF, NONE, SCREEN, FLASH
}
