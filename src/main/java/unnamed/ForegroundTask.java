package unnamed;

import androidx.work.impl.foreground.SystemForegroundService;

import java.util.ArrayList;
import java.util.List;

/**
 * <P>
 * Either reports a load state to a list of init callbacks, or cancels a notification of the foreground service.
 * </P>
 */
public final class ForegroundTask implements Runnable {

    final static int TYPE_INIT_CALLBACKS = 0;
    final static int TYPE_CANCEL_NOTIFICATION = 1;

    /**
     * id holds the load state for the callbacks kind, and the notification id for the cancel kind.
     */
    public final int id, kind;

    public final Object target;

    /**
     * Creates the task that reports the load state to a copy of the given callbacks.
     */
    public ForegroundTask(List<InitCallback> callbacks, int loadState, Throwable throwable) {
        kind = TYPE_INIT_CALLBACKS;

        ArgumentChecks.checkNotNull(callbacks, "initCallbacks cannot be null");

        // Copying keeps later changes to the caller's list from affecting which callbacks run.
        target = new ArrayList<>(callbacks);
        id = loadState;

    }

    /**
     * Creates the task that cancels the notification with the given id.
     */
    public ForegroundTask(SystemForegroundService service, int id) {
        kind = TYPE_CANCEL_NOTIFICATION;

        this.target = service;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (kind) {
            case TYPE_INIT_CALLBACKS:

                ArrayList<InitCallback> callbacks = (ArrayList<InitCallback>) target;

                int i = id, count = callbacks.size();

                // Only load state 1 calls onInitialized. Any other state just calls getClass on
                // each callback, which throws NullPointerException on a null entry.
                if (i != 1) for (int k = 0; k < count; k++) {

                    InitCallback callback = callbacks.get(k);

                    callback.getClass();
                } else for (int k = 0; k < count; k++) {

                    InitCallback callback = callbacks.get(k);

                    callback.onInitialized();
                }

                break;

            default:
                ((SystemForegroundService) target).mNotificationManager.cancel(id);
                break;
        }
    }
}
