/*
 * Converts dp to pixels using the system display density, rounded to the nearest pixel; for
 * example, 8 dp at density 2.75 gives 22 px.
 */
package unnamed;

import android.content.res.Resources;

public final class Dimens {

    /**
     * dp to px with the display density.
     */
    public static int dp(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
