/*
 * Holds three remote-config strings for the sound and multi pickers, read once at class
 * initialization; SoundPickerLoadAction preloads the interstitial key and SoundPickerShowAction
 * shows it.
 */
package app.ads;

import app.config.RemoteDefaults;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class PickerAdIds {
    public static final PickerAdIds instance = new PickerAdIds();
    public static final String soundPickerAdKey;
    public static final String multiPickerAdKey;
    public static final String soundPickerInterstitialKey;

    static {
        RemoteDefaults remoteDefaults = RemoteDefaults.INSTANCE;
        soundPickerAdKey = FirebaseRemoteConfig.getInstance().getString("ad_sound_picker");
        multiPickerAdKey = FirebaseRemoteConfig.getInstance().getString("ad_multi_picker");
        soundPickerInterstitialKey = FirebaseRemoteConfig.getInstance().getString("ad_sound_picker_interstitial");
    }
}
