/*
 * Runnable that cancels the notification with tag TAG_333 and id 333, and does nothing when no
 * NotificationManager is available; NotificationHelper exposes it as cancelTask.
 */
package app.audio.util;

import android.app.NotificationManager;

public final class CancelNotificationTask implements Runnable {
    public static final CancelNotificationTask instance = new CancelNotificationTask();

    @Override
    public final void run() {
        NotificationManager notificationManager = NotificationHelper.instance.getNotificationManager();
        if (notificationManager != null) {
            notificationManager.cancel("TAG_333", 333);
        }
    }
}
