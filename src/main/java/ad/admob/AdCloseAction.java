package ad.admob;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Deferred call into the held interstitial ad.
 */
public final class AdCloseAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final com.google.android.gms.ads.InterstitialAd ad;

    public AdCloseAction(com.google.android.gms.ads.InterstitialAd interstitialAd) {
        super(0);
        this.ad = interstitialAd;
    }

    /**
     * Each call runs show() on the same held ad and always returns Unit.
     */
    @Override public Object invoke() {
        this.ad.show();
        return Unit.INSTANCE;
    }
}
