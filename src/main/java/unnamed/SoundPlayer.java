/*
 * Wraps a four-stream SoundPool that maps caller ids to loaded samples. It registers itself with
 * the SoundSettings singleton so the sound switch can pause its pool.
 */
package unnamed;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Plays short sounds registered under ids.
 */
public final class SoundPlayer {
    public final Context context;
    /** Read under this player's lock. */
    public SoundPool pool;
    public final SparseIntArray sounds = new SparseIntArray();
    /** The id last played, 0 before any. */
    public int lastId;

    public SoundPlayer(Context context) {
        this.context = context;
        this.pool = new SoundPool.Builder().setMaxStreams(4).build();
        // A later player replaces an earlier one here, so only the newest one is paused and
        // resumed.
        SoundSettings.get(context).player = this;
    }

    public final synchronized void load(int id, int rawRes) {
        sounds.put(id, pool.load(context, rawRes, 1));
    }

    /**
     * Returns the stream that plays the sound, 0 when none does.
     */
    public final synchronized int play(int id) {
        lastId = id;
        // lastId is recorded even for an id that was never loaded; in that case sounds.get gives 0
        // as the sample.
        return pool.play(sounds.get(id), 1f, 1f, 1, 0, 1f);
    }
}
