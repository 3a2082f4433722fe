/*
 * The two back-key moments that ask for an ad: leaving the app, and leaving the settings screen.
 */
package com.dorlavia.android.util.gps;

/**
 * Where an ad is asked for.
 */
public enum AdPlacement {
    APP_BACK, PREFERENCE_BACK
}
