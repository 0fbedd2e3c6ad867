/*
 * On a successful remote config task, debug builds dump every config key with its string value
 * into remoteConfig.json under the app's external "config" files directory; release builds do
 * nothing. The task result is ignored and values are read from the stored FirebaseRemoteConfig.
 * They go through an insertion-ordered map into a JSONObject and are written as UTF-8 bytes.
 * Throwables are rethrown unchecked through sneakyThrow because onSuccess cannot declare checked
 * exceptions.
 */
package app.audio.util;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import app.android.util.CommonUtils;
import app.base.BaseAppKt;
import app.permission.Logger;

public final class RemoteConfigSuccessListener<TResult> implements OnSuccessListener<TResult> {
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigSuccessListener(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onSuccess(TResult obj) {
        try {
            // Debug builds dump the fetched remote config to external storage.
            if (BaseAppKt.isDebuggable()) {
                Logger.log("RemoteConfigCompat", "拉取firebase远程配置成功");
                AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                FirebaseRemoteConfig config = this.remoteConfig;
                Logger.log("RemoteConfigCompat", "debug模式下，拉取firebase远程配置，并写入到本地");
                Map linkedHashMap = new LinkedHashMap();
                // getAll merges the fetched and default values; a fetched value wins for the same key.
                for (Map.Entry<String, FirebaseRemoteConfigValue> entry : config.getAll().entrySet()) {
                    linkedHashMap.put(entry.getKey(), entry.getValue().asString());
                }
                JSONObject jsonObject;
                try {
                    // If building the JSON fails, the error is logged and the write is skipped, so
                    // any earlier file stays as it was.
                    jsonObject = new JSONObject(linkedHashMap);
                } catch (Exception e) {
                    Logger.log("RemoteConfigCompat", "写入配置失败：" + e.getMessage());
                    jsonObject = null;
                }
                if (jsonObject != null) {
                    File file = new File(BaseAppKt.getAppContext().getExternalFilesDir("config"), "remoteConfig.json");
                    // Deleting and recreating the file makes each dump start from an empty file.
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                    String json = jsonObject.toString();
                    Charset charset = kotlin.text.Charsets.UTF_8;
                    byte[] bytes = json.getBytes(charset);
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // On a write failure, the stream and the error go to closeFinally and the
                    // error is rethrown; the normal path calls closeFinally with null.
                    try {
                        fileOutputStream.write(bytes);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            CommonUtils.closeFinally(fileOutputStream, th);
                        }
                    }
                    CommonUtils.closeFinally(fileOutputStream, null);
                    Logger.log("RemoteConfigCompat", "拉取firebase远程配置，并成功写入到本地");
                }
            }
        } catch (Throwable throwable) {
            // Any Throwable, including an IOException from createNewFile or the stream, leaves
            // onSuccess through this call.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the cast is unchecked and the
        // original throwable propagates unchanged; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
