/*
 * Parses the remote config string "ad_rewards_ids" into a JSON object once, in the static
 * initializer, so values fetched later do not change this final field.
 */
package app.ads.unlock;

import org.json.JSONObject;

import app.audio.util.RingtoneExtensionsKt;
import app.config.RemoteDefaults;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * 远程配置中的激励广告参数。
 */
public final class RemoteConfig {
    public static final RemoteConfig INSTANCE = null;
    public static final JSONObject adRewardsIds;

    static {
        RemoteDefaults defaults = RemoteDefaults.INSTANCE;
        adRewardsIds = RingtoneExtensionsKt.parseJson(FirebaseRemoteConfig.getInstance().getString("ad_rewards_ids"));
    }
}
