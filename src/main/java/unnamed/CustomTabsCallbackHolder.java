/*
 * Stores one Callback that receives named events and posted messages, each with a Bundle of
 * extras; the holder itself only keeps it.
 */
package unnamed;

import android.os.Bundle;

public final class CustomTabsCallbackHolder {

    public interface Callback {

        void extraCallback(String event, Bundle extras);

        void onPostMessage(String message, Bundle extras);
    }

    public final Callback callback;

    public CustomTabsCallbackHolder(Callback callback) {
        this.callback = callback;
    }
}
