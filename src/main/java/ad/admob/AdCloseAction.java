package ad.admob;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Deferred call into the held interstitial ad.
 */
public final class AdCloseAction extends j_2 implements kotlin.jvm.functions.Function0 {
    public final com.google.android.gms.ads.InterstitialAd ad;

    public AdCloseAction(com.google.android.gms.ads.InterstitialAd interstitialAd) {
        super(0);
        this.ad = interstitialAd;
    }

    /**
     * Each call runs show() on the same held ad and always returns m.a.
     */
    @Override public Object c() {
        this.ad.show();
        return m.a;
    }
}
