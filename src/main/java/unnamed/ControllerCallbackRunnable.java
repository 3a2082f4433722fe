/*
 * Delivers one event name and its extras to the holder's callback when run; mode 0 calls
 * extraCallback and any other mode calls onPostMessage, so the mode given at construction fixes
 * which method receives the event.
 */
package unnamed;

import android.os.Bundle;

public final class ControllerCallbackRunnable implements Runnable {

    public final CustomTabsCallbackHolder controller;
    public final String event;
    public final Bundle extras;

    public final int mode;

    public ControllerCallbackRunnable(CustomTabsCallbackHolder controller, String event, Bundle extras, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.event = event;
        this.extras = extras;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                controller.callback.extraCallback(event, extras);
                break;
            default:
                controller.callback.onPostMessage(event, extras);
                break;
        }
    }
}
