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
        // One placeholder unit per ad placement, of the type its screen shows; between them every
        // source and type that AdUnitLoader handles.
        defaults.put("ad_main_top", unit("placeholder-main-top", "am", "banner"));
        defaults.put("ad_main_interstitial", unit("placeholder-main-interstitial", "am", "interstitial"));
        defaults.put("ad_main_lucky", unit("placeholder-main-lucky", "am", "interstitial"));
        defaults.put("ad_voice_changer", unit("placeholder-voice-changer", "am", "banner"));
        defaults.put("ad_audio_trimmer", unit("placeholder-audio-trimmer", "fb", "native"));
        defaults.put("ad_sound_result_bottom", unit("placeholder-sound-result-bottom", "fb", "native_banner"));
        defaults.put("ad_save_file", unit("placeholder-save-file", "am", "interstitial"));
        defaults.put("ad_my_creations", unit("placeholder-my-creations", "am", "banner"));
        defaults.put("ad_sound_picker", unit("placeholder-sound-picker", "am", "banner"));
        defaults.put("ad_multi_picker", unit("placeholder-multi-picker", "am", "banner"));
        defaults.put("ad_sound_picker_interstitial", unit("placeholder-sound-picker-interstitial", "fb", "interstitial"));
        defaults.put("ad_ringtone_manager", unit("placeholder-ringtone-manager", "am", "native"));
        defaults.put("ad_contact_ringtone", unit("placeholder-contact-ringtone", "fb", "banner"));
        // The rewarded units of the locked features (RemoteConfig.adRewardsIds).
        defaults.put("ad_rewards_ids", "{\"voice_changer\":\"placeholder-rewarded-voice-changer\","
                + "\"result_contacts\":\"placeholder-rewarded-result-contacts\",\"common\":\"placeholder-rewarded-common\"}");
        // No newer version than the manifest's versionCode, so the main screen loads its top ad.
        defaults.put("fun_app_update", "{\"versionCode\":1}");
        adUnits.setDefaultsAsync(defaults);
    }

    /** One enabled unit in the JSON array form AdUnitLoader reads. */
    private static String unit(String unitId, String source, String type) {
        return "[{\"unitId\":\"" + unitId + "\",\"source\":\"" + source + "\",\"type\":\"" + type + "\",\"enable\":true}]";
    }
}
