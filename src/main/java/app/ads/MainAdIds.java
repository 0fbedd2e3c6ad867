/*
 * Holds the "ad_main_top" and "ad_main_interstitial" remote-config strings, read once at class
 * initialization; the interstitial key drives MainInterstitialLoadAction and
 * MainInterstitialShowAction.
 */
package app.ads;

import app.config.RemoteDefaults;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class MainAdIds {
    public static final MainAdIds instance = new MainAdIds();
    public static final String topAdKey;
    public static final String interstitialAdKey;

    static {
        RemoteDefaults remoteDefaults = RemoteDefaults.INSTANCE;
        topAdKey = FirebaseRemoteConfig.getInstance().getString("ad_main_top");
        interstitialAdKey = FirebaseRemoteConfig.getInstance().getString("ad_main_interstitial");
    }
}
