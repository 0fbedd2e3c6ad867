package app.ads;

import app.config.RemoteDefaults;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RingtoneManagerAdIds {
    public static final RingtoneManagerAdIds placeholder = null;
    public static final String ringtoneManagerAdKey;

    static {
        RemoteDefaults remoteDefaults = RemoteDefaults.INSTANCE;
        // Read once at class load; placeholder stays null, and only the static key is used.
        ringtoneManagerAdKey = FirebaseRemoteConfig.getInstance().getString("ad_ringtone_manager");
    }
}
