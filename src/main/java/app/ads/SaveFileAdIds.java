/*
 * Holds the "ad_save_file" remote-config string, read once at class initialization;
 * SaveFileLoadAction preloads it and SaveFileShowAction shows it.
 */
package app.ads;

import app.config.RemoteDefaults;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class SaveFileAdIds {
    public static final SaveFileAdIds instance = new SaveFileAdIds();
    public static final String saveFileAdKey;

    static {
        RemoteDefaults remoteDefaults = RemoteDefaults.INSTANCE;
        saveFileAdKey = FirebaseRemoteConfig.getInstance().getString("ad_save_file");
    }
}
