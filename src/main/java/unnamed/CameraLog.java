/*
 * Thin wrappers over android.util.Log. error logs the given message, and debug logs a fixed
 * capture-request message under the tag.
 */
package unnamed;

import android.util.Log;

public final class CameraLog {

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void debug(String tag) {
        Log.d(tag, "Creating capture request");
    }
}
