/*
 * Rejects any class that is not Activity or a subclass of it, throwing IllegalArgumentException.
 */
package unnamed;

import android.app.Activity;

public final class ClassChecker {

    /**
     * Checks that the class is a screen.
     */
    public static void verify(Class<?> type) {
        if (!Activity.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException(type + " is not an Activity");
        }
    }
}
