/*
 * Exercises the Preferences screen opened from the game's settings button: the items it lists, how
 * picked values reach SharedPreferences and the game, and how the transparent background, the
 * colour picker and the camera permission depend on each other. It also covers the native
 * orientation lock, reset, and the outgoing share and store links. Items are found and clicked
 * through the root adapter of the PreferenceScreen, the same list the user taps, so a test fails
 * on any item that is not shown.
 */
package com.dorlavia.fight.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Opens the settings screen as the game screen's settings button does. */
    private static Preferences open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.gameLayout.top).getChildAt(0).performClick();
        // The screen is built from the intent the game actually started, so any extras it carries
        // are kept.
        return Robolectric.buildActivity(Preferences.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Clicks an item as the list does. */
    private static void click(Preferences screen, Preference item) {
        PreferenceScreen root = screen.getPreferenceScreen();
        ListAdapter adapter = root.getRootAdapter();
        // Items are matched by identity and clicked by list position through the root screen,
        // which runs their click and change listeners as a real tap would.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == item) {
                root.onItemClick(null, null, i, 0);
                return;
            }
        }
        // Thrown when the item is hidden or belongs to another screen.
        throw new AssertionError("not listed: " + item.getTitle());
    }

    private static Preference titled(Preferences screen, String title) {
        ListAdapter adapter = screen.getPreferenceScreen().getRootAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Preference item = (Preference) adapter.getItem(i);
            // contentEquals is used because getTitle returns a CharSequence, which need not be a
            // String.
            if (title.contentEquals(item.getTitle())) {
                return item;
            }
        }
        throw new AssertionError("no item " + title);
    }

    @Test
    public void listsItsItems() {
        Preferences screen = open();
        // Every title must appear in the root list, category headings such as Miscellaneous
        // included.
        for (String title : new String[] { "Share", "Follow us", "Flash", "Vibrate", "Background colour", "Swing sensitivity",
                "Miscellaneous", "Native orientation", "Version", "Reset settings", "Paid version", "Consent", "Ad inspector", "About" }) {
            assertNotNull(titled(screen, title));
        }
        // The Version row shows the build's version name as its summary.
        assertEquals(BuildConfig.VERSION_NAME, titled(screen, "Version").getSummary());
        click(screen, titled(screen, "About"));
        // About opens a dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void pickedColourAndSensitivityReachTheGame() {
        Preferences screen = open();
        click(screen, titled(screen, "Background colour"));
        // The fourth colour in the list is the one later asserted as Color.RED.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        click(screen, titled(screen, "Swing sensitivity"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view is the SeekBarPreference's own bar.
        SeekBar seekBar = (SeekBar) shadowOf(dialog).getView();
        // Progress is shifted by the minimum of 100, so the default 155 shows as 55.
        assertEquals(155 - 100, seekBar.getProgress());
        // Full progress is 90, which OK turns into 100 + 90 = 190.
        seekBar.setProgress(seekBar.getMax());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the click's posted work before the store is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(190, screen.preferenceStore.getInt("move.sensitivity", 0));
        // A new game screen reads the stored colour, and shows it as it is because this test adds
        // no camera feature.
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Color.RED, ((ColorDrawable) game.gameLayout.getBackground()).getColor());
    }

    @Test
    public void transparentBackgroundLinksColourAndAsksForTheCamera() {
        // With a camera and the permission granted, transparency starts on and the colour picker
        // starts off.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Preferences screen = open();
        assertTrue(screen.backgroundTransparentPref.isChecked());
        assertFalse(screen.backgroundColorPref.isEnabled());
        // Turning transparency off makes the colour picker usable.
        click(screen, screen.backgroundTransparentPref);
        assertTrue(screen.backgroundColorPref.isEnabled());

        // Turning transparency back on without the permission disables the picker and asks for the
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        click(screen, screen.backgroundTransparentPref);
        assertFalse(screen.backgroundColorPref.isEnabled());
        assertEquals(Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        // Feeding a denial back with the request's own code makes handleResult uncheck
        // transparency and flash and re-enable the picker.
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
                new String[] { Manifest.permission.CAMERA }, new int[] { PackageManager.PERMISSION_DENIED });
        assertFalse(screen.backgroundTransparentPref.isChecked());
        assertFalse(screen.flashPref.isChecked());
        // The read's default is true, so false here proves the value was stored and not just
        // shown.
        assertFalse(screen.preferenceStore.getBoolean("background.transparent", true));
        assertTrue(screen.backgroundColorPref.isEnabled());
    }

    @Test
    public void withoutTheCameraPermissionTheColourCanBePicked() {
        // A camera without a granted permission leaves transparency off and the picker usable.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Preferences screen = open();
        assertFalse(screen.backgroundTransparentPref.isChecked());
        assertTrue(screen.backgroundColorPref.isEnabled());
    }

    @Test
    public void nativeOrientationLocksWhileOn() {
        Preferences screen = open();
        // The lock follows the stored portrait flag and is landscape when that flag is unset.
        boolean portrait = screen.preferenceStore.getBoolean("orientation.native.portrait", false);
        int locked = portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        assertEquals(locked, screen.getRequestedOrientation());
        // Switching native orientation off lifts the lock.
        click(screen, titled(screen, "Native orientation"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, screen.getRequestedOrientation());
    }

    @Test
    public void resetClearsAndRebuilds() {
        Preferences screen = open();
        // Vibrate starts on, so one click turns it off.
        click(screen, titled(screen, "Vibrate"));
        SharedPreferences store = screen.preferenceStore;
        assertFalse(store.getBoolean("vibrator", true));
        PreferenceScreen before = screen.getPreferenceScreen();

        click(screen, titled(screen, "Reset settings"));
        // Read with a default of false, so true shows that reset wrote the default back rather
        // than leaving the key unset.
        assertTrue(store.getBoolean("vibrator", false));
        // The screen is rebuilt, not just refreshed.
        assertNotSame(before, screen.getPreferenceScreen());
    }

    @Test
    public void shareFollowAndPaidVersionOpenTheirPages() {
        Preferences screen = open();
        click(screen, titled(screen, "Share"));
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the free app's store id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.dorlavia.fight.free"));

        click(screen, titled(screen, "Follow us"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());

        click(screen, titled(screen, "Paid version"));
        // The paid version opens the store page of the paid package.
        assertEquals("market://details?id=com.dorlavia.fight", shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
