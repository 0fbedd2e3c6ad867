package app.ads;

import app.config.RemoteDefaults;

/**
 * Both keys are fixed when the class first loads; later changes to their source are not seen.
 */
public final class MainAdIds {
    public static final MainAdIds instance = new MainAdIds();
    public static final String topAdKey;
    public static final String interstitialAdKey;

    static {
        RemoteDefaults remoteDefaults = RemoteDefaults.INSTANCE;
        topAdKey = h.f.c.o.g_2.a().b("ad_main_top");
        RemoteDefaults remoteDefaults2 = RemoteDefaults.INSTANCE;
        interstitialAdKey = h.f.c.o.g_2.a().b("ad_main_interstitial");
    }
}
