/*
 * Listens for accelerometer readings, and when the force across the screen passes a threshold
 * taken from the stored sensitivity, it replays the sound last played by the shared SoundPlayer.
 * The stream it gets back is kept in STREAM_IDS under that sound's slot. hintDismissed records
 * that a swing has worked. Each event reads rotation, prefs and lastSwing, so changing these takes
 * effect on the next reading.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Plays the weapon last touched again when the phone is swung harder than the "move.sensitivity"
 * threshold.
 */
public final class SoundController {
    /** The streams that swings started, one per weapon; a touch pauses them. */
    public static final int[] STREAM_IDS = new int[4];

    public final Context context;
    public final SharedPreferences prefs;
    public final SoundPlayer player;
    public final SensorManager sensorManager;
    /** The display rotation, which tells which device axis runs across the screen. */
    public int rotation;
    /** Set once a swing has played, so the "message.move" hint stops showing. */
    public boolean hintDismissed;
    /**
     * Set to half of Long.MIN_VALUE so that timestamp minus it cannot overflow. A first reading at
     * 1 s gives a gap of about 4.6e18 ns, far over 300 ms, so the first strong swing plays.
     */
    public long lastSwing = Long.MIN_VALUE / 2;

    public final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // A swing moves the phone across the screen: the device's x axis, or y when rotated.
            float strength = Math.abs(event.values[rotation % 2 == 0 ? 0 : 1]);
            // Sensitivity 100 to 190 gives a threshold of 20 down to 11 m/s².
            float threshold = (300 - prefs.getInt("move.sensitivity", 155)) / 10f;
            // One swing plays once: readings within 300 ms of the last play belong to it.
            if (strength > threshold && event.timestamp - lastSwing > 300_000_000L && player.lastId != 0) {
                // Reached only after some sound has played, since lastId is 0 before that. The
                // time is stored before play so the next 300 ms window starts here.
                lastSwing = event.timestamp;
                // The slot is the id minus 20, so lastId must lie in 20..23 to fit the four slots;
                // play sets lastId to that same id again.
                STREAM_IDS[player.lastId - 20] = player.play(player.lastId);
                hintDismissed = true;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public SoundController(Context context, SharedPreferences prefs, SoundPlayer player) {
        this.context = context;
        this.prefs = prefs;
        this.player = player;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }
}
