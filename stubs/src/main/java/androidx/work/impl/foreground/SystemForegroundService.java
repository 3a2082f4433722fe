// Stand-in for androidx.work's SystemForegroundService: no registry here serves it.
package androidx.work.impl.foreground;

import android.app.NotificationManager;

/**
 * A plain class here; in androidx it is an Android Service.
 */
public class SystemForegroundService {

    /** Its notification manager. */
    public NotificationManager mNotificationManager;
}
