package app.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the remote-config defaults when first touched (readers touch INSTANCE before reading) and
 * hands out the config as adUnits.
 */
public final class RemoteDefaults {
    public static final RemoteDefaults INSTANCE = new RemoteDefaults();
    public static final FirebaseRemoteConfig adUnits = FirebaseRemoteConfig.getInstance();

    static {
        Map<String, Object> defaults = new HashMap<>();
        // The same values RateGuide falls back on when the key is missing.
        defaults.put("fun_rate_guide", "{\"maxGuideTimes\":2,\"minShowHourInterval\":48,\"isResetWhenUpdate\":true,\"isSimpleRate\":false,\"minStars\":3}");
        adUnits.setDefaultsAsync(defaults);
    }
}
