/*
 * Exposes the "ad_ringtone_manager" remote-config string as a constant; because the field is
 * static final, later config fetches do not change it.
 */
package app.ads;

import app.config.RemoteDefaults;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RingtoneManagerAdIds {
    public static final String ringtoneManagerAdKey;

    static {
        RemoteDefaults remoteDefaults = RemoteDefaults.INSTANCE;
        // Read once at class load.
        ringtoneManagerAdKey = FirebaseRemoteConfig.getInstance().getString("ad_ringtone_manager");
    }
}
