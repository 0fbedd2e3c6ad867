/*
 * Task failure listener that records a LoadRemoteConfigFailure analytics event, sent to Firebase
 * only in release builds, and writes the exception message to the local log.
 */
package app.audio.util;

import com.google.android.gms.tasks.OnFailureListener;

import app.permission.Logger;

public final class RemoteConfigFailureListener implements OnFailureListener {
    public static final RemoteConfigFailureListener instance = new RemoteConfigFailureListener();

    @Override
    public final void onFailure(Exception exception) {
        AnalyticsLogger.instance.logEvent("LoadRemoteConfigFailure");
        Logger.log("RemoteConfigCompat", "拉取firebase远程配置失败：" + exception.getMessage());
    }
}
