package app.audio.util;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import app.android.util.CommonUtils;
import app.base.BaseAppKt;
import app.permission.Logger;

public final class RemoteConfigSuccessListener<TResult> implements h.f.b.a.j.e_2 {
    public final h.f.c.o.g_2 remoteConfig;

    public RemoteConfigSuccessListener(h.f.c.o.g_2 remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    /**
     * Release builds do nothing here. Any throwable from the dump is rethrown unchecked.
     */
    @Override
    public void a(Object obj) {
        try {
            // Debug builds dump the fetched remote config to external storage.
            if (BaseAppKt.isDebuggable()) {
                Logger.log("RemoteConfigCompat", "拉取firebase远程配置成功");
                AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                h.f.c.o.g_2 config = this.remoteConfig;
                Logger.log("RemoteConfigCompat", "debug模式下，拉取firebase远程配置，并写入到本地");
                Map linkedHashMap = new LinkedHashMap();
                h.f.c.o.r.l handler = config.g;
                // Keys from both sources are merged, and the set keeps each key once.
                HashSet<String> hashSet = new HashSet<>();
                hashSet.addAll(h.f.c.o.r.l.b(handler.a));
                hashSet.addAll(h.f.c.o.r.l.b(handler.b));
                Map<String, h.f.c.o.r.o> hashMap = new HashMap<>();
                for (String str : hashSet) {
                    h.f.c.o.r.o configValue;
                    // handler.a wins over handler.b for the same key; the second constructor
                    // argument records which source supplied the value.
                    String value = h.f.c.o.r.l.c(handler.a, str);
                    if (value != null) {
                        configValue = new h.f.c.o.r.o(value, 2);
                    } else {
                        value = h.f.c.o.r.l.c(handler.b, str);
                        if (value != null) {
                            configValue = new h.f.c.o.r.o(value, 1);
                        } else {
                            // A key found in neither source gets an empty value.
                            h.f.c.o.r.l.d(str, "FirebaseRemoteConfigValue");
                            configValue = new h.f.c.o.r.o("", 0);
                        }
                    }
                    hashMap.put(str, configValue);
                }
                ArrayList arrayList = new ArrayList(hashMap.size());
                for (Map.Entry<String, h.f.c.o.r.o> entry : hashMap.entrySet()) {
                    linkedHashMap.put(entry.getKey(), ((h.f.c.o.m) entry.getValue()).a());
                    arrayList.add(kotlin.Unit.INSTANCE);
                }
                JSONObject jsonObject;
                // If the map cannot become JSON, the error is logged and no file is written.
                try {
                    jsonObject = new JSONObject(linkedHashMap);
                } catch (Exception e) {
                    Logger.log("RemoteConfigCompat", "写入配置失败：" + e.getMessage());
                    jsonObject = null;
                }
                if (jsonObject != null) {
                    File file = new File(BaseAppKt.getAppContext2().getExternalFilesDir("config"), "remoteConfig.json");
                    // Any earlier dump is replaced, not appended to.
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                    String json = jsonObject.toString();
                    Charset charset = kotlin.text.Charsets.UTF_8;
                    byte[] bytes = json.getBytes(charset);
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // The stream is closed on both paths; a write failure rethrows the original
                    // throwable after closing.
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
            // a() declares no checked exceptions, so IOException from the file write is rethrown
            // through sneakyThrow unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
