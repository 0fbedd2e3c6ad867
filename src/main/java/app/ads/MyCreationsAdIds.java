package app.ads;

import app.config.RemoteDefaults;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class MyCreationsAdIds {
    public static final String myCreationsAdKey;
    public static final MyCreationsAdIds placeholder = null;

    static {
        RemoteDefaults remoteDefaults = RemoteDefaults.INSTANCE;
        // Read once at class load; placeholder stays null, and only the static key is used.
        myCreationsAdKey = FirebaseRemoteConfig.getInstance().getString("ad_my_creations");
    }
}
