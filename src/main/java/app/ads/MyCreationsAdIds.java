/*
 * Exposes the "ad_my_creations" remote-config string as a constant; reading
 * RemoteDefaults.INSTANCE first forces that class to initialize before the value is read.
 */
package app.ads;

import app.config.RemoteDefaults;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class MyCreationsAdIds {
    public static final String myCreationsAdKey;

    static {
        RemoteDefaults remoteDefaults = RemoteDefaults.INSTANCE;
        // Read once at class load.
        myCreationsAdKey = FirebaseRemoteConfig.getInstance().getString("ad_my_creations");
    }
}
