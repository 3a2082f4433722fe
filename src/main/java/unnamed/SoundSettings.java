/*
 * A process-wide singleton, and get ignores its context.
 */
package unnamed;

import android.content.Context;

/**
 * The app's sound switch: turning it off pauses what is sounding, turning it on resumes it.
 */
public final class SoundSettings {
    private static SoundSettings instance;

    /** The game screen's player. */
    public SoundPlayer player;

    public static synchronized SoundSettings get(Context context) {
        if (instance == null) {
            instance = new SoundSettings();
        }
        return instance;
    }

    public final void setEnabled(boolean enabled) {
        // Read once into a local so that the null check and the lock use the same player.
        SoundPlayer soundPlayer = player;
        if (soundPlayer != null) {
            // Locks on the player, the same monitor that its synchronized load and play use, so
            // pausing never runs at the same time as either.
            synchronized (soundPlayer) {
                if (enabled) {
                    soundPlayer.pool.autoResume();
                } else {
                    soundPlayer.pool.autoPause();
                }
            }
        }
    }
}
