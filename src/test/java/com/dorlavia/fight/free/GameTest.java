/*
 * Drives the game screen under Robolectric. A touch on one of FightView's four quarters must play
 * that weapon's sound, mark the quarter pressed, pulse the torch and vibrate unless those are
 * turned off. Accelerometer swings must replay the last sound, but only above the sensitivity
 * threshold. Before each test, setUp gives the shadow camera manager a camera "0" with a flash and
 * gives the sensor manager an accelerometer, and every test builds a fresh MainActivity through
 * start. The last tests check the top bar's buttons and the background chosen from the stored
 * colour or the camera feature.
 */
package com.dorlavia.fight.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import unnamed.FightView;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Camera "0" reports a flash so the torch can be switched, and an accelerometer is added
        // so a default sensor exists to listen to.
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(context.getSystemService(CameraManager.class)).addCamera("0", characteristics);
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    private MainActivity start() {
        // setup carries the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Touches the quarter at the given fractions of the game view. */
    private static void touch(FightView view, int action, float x, float y) {
        // Coordinates are fractions of the laid-out size, so 0.75, 0.25 lands in the top right
        // quarter on any screen; downTime, eventTime and metaState are all 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * view.getWidth(), y * view.getHeight(), 0));
    }

    private boolean torch() {
        try {
            return shadowOf(context.getSystemService(CameraManager.class)).getTorchMode("0");
        } catch (NullPointerException neverSet) {
            return false;
        }
    }

    private ShadowSoundPool sounds(MainActivity main) {
        // The pool belongs to the game view's own SoundPlayer, so its plays can be checked by
        // resource.
        return Shadow.extract(main.gameView.soundPlayer.pool);
    }

    private void swing(MainActivity main, float strength, long timeNanos) {
        SensorManager sensors = main.gameView.soundController.sensorManager;
        ShadowSensorManager shadow = shadowOf(sensors);
        // The strength goes on the x axis, which the listener reads at rotation 0, and gravity
        // goes on z; the timestamp is in nanoseconds, as SensorEvent uses.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] { strength, 0f, 9.8f }).setTimestamp(timeNanos).build());
    }

    @Test
    public void touchPlaysShowsPressedPulsesTorchAndVibrates() {
        MainActivity main = start();
        FightView view = main.gameView;
        // Guards the rest of the test: the touches need a laid-out view with its bitmaps loaded.
        assertTrue(view.getWidth() > 0 && view.upBitmaps != null);

        // Top right is the bat, pressed index 1. This first touch also shows the swing hint as a
        // toast.
        touch(view, MotionEvent.ACTION_DOWN, 0.75f, 0.25f);
        assertTrue(sounds(main).wasResourcePlayed(R.raw.bat));
        assertEquals(1, view.pressedIndex);
        assertTrue(torch());
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        assertEquals("Swing your phone to strike again", ShadowToast.getTextOfLatestToast());

        // Advancing the main looper by 50 ms runs the posted ViewTask of kind 10, which turns the
        // torch off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertFalse(torch());
        touch(view, MotionEvent.ACTION_UP, 0.75f, 0.25f);
        // -1 means that no quarter is pressed.
        assertEquals(-1, view.pressedIndex);
    }

    @Test
    public void vibratorAndFlashOffAreHonoured() {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("vibrator", false).putBoolean("flash", false).commit();
        MainActivity main = start();
        // Bottom left is the machete, and its sound still plays with both effects off.
        touch(main.gameView, MotionEvent.ACTION_DOWN, 0.25f, 0.75f);
        assertTrue(sounds(main).wasResourcePlayed(R.raw.machete));
        assertFalse(torch());
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void swingPlaysLastWeaponOnlyOverTheThreshold() {
        MainActivity main = start();
        // Top left is punch_american. The touch sets the player's lastId, which swings then
        // replay.
        touch(main.gameView, MotionEvent.ACTION_DOWN, 0.25f, 0.25f);
        touch(main.gameView, MotionEvent.ACTION_UP, 0.25f, 0.25f);
        assertEquals(1, sounds(main).getResourcePlaybacks(R.raw.punch_american).size());

        // The default sensitivity 155 sets the threshold at 14.5 m/s².
        swing(main, 12f, 1_000_000_000L);
        // 12 is under 14.5, so nothing plays and the hint stays.
        assertEquals(1, sounds(main).getResourcePlaybacks(R.raw.punch_american).size());
        assertFalse(main.gameView.soundController.hintDismissed);

        // 20 passes the threshold. lastSwing still holds its far-past start because the 12 reading
        // did not count, so the 300 ms gap is met.
        swing(main, 20f, 2_000_000_000L);
        assertEquals(2, sounds(main).getResourcePlaybacks(R.raw.punch_american).size());
        assertTrue(main.gameView.soundController.hintDismissed);

        // Pause stops listening to the accelerometer.
        main.onPause();
        assertFalse(shadowOf(main.gameView.soundController.sensorManager).hasListener(main.gameView.soundController.sensorListener));
    }

    @Test
    public void topBarOpensSettingsAndApps() {
        MainActivity main = start();
        ((ViewGroup) main.gameLayout.top).getChildAt(0).performClick();
        // The top bar's first child is the settings button, and it starts Preferences.
        assertEquals(Preferences.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.appsButton.performClick();
        Intent apps = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, apps.getAction());
        // The apps button opens a market: link with ACTION_VIEW.
        assertTrue(apps.getDataString().startsWith("market://"));
    }

    @Test
    public void backgroundIsStoredColourOrTransparentOverTheCamera() {
        // Without the camera feature, the stored colour is shown as it is.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("background.color", Color.RED).commit();
        MainActivity plain = start();
        assertEquals(Color.RED, ((ColorDrawable) plain.gameLayout.getBackground()).getColor());

        // Once the camera feature is present, the background turns transparent even though a
        // colour is still stored.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        MainActivity camera = start();
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) camera.gameLayout.getBackground()).getColor());
    }
}
