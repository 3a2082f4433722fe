/*
 * A zero-to-zero Range marking that no frame-rate range was chosen; compare against it with
 * equals.
 */
package unnamed;

import android.util.Range;

public final class FrameRates {

    /** No frame rate range chosen. */
    public static final Range<Integer> UNSPECIFIED = new Range<>(0, 0);
}
