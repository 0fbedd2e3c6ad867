/*
 * Exposes the remote-config string under "ad_contact_ringtone" as a constant that is fixed when
 * the class first initializes, after RemoteDefaults has been initialized.
 */
package app.ads;

import app.config.RemoteDefaults;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class AdContactConfig {
    public static final String contactRingtoneAdKey;

    static {
        RemoteDefaults remoteDefaults = RemoteDefaults.INSTANCE;
        contactRingtoneAdKey = FirebaseRemoteConfig.getInstance().getString("ad_contact_ringtone");
    }
}
