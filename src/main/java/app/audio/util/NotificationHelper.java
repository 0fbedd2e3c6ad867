/*
 * Shared notification access. getNotificationManager looks up the system notification service on
 * every call and returns null when that service is not a NotificationManager. The static
 * cancelTask and audioTrimmerTitle are set when the class loads, so the string resource is read at
 * that point.
 */
package app.audio.util;

import android.app.NotificationManager;

import inmix.voice.master.R;

import app.android.util.CommonUtils;
import app.base.BaseAppKt;

public final class NotificationHelper {
    public static final Runnable cancelTask = CancelNotificationTask.instance;
    public static final String audioTrimmerTitle = CommonUtils.getString(R.string.audio_trimmer);
    public static final NotificationHelper instance = new NotificationHelper();

    public final NotificationManager getNotificationManager() {
        Object systemService = BaseAppKt.getAppContext().getSystemService("notification");
        if (!(systemService instanceof NotificationManager)) {
            systemService = null;
        }
        return (NotificationManager) systemService;
    }
}
