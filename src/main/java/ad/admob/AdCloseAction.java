package ad.admob;

import k.m;
import k.s.c.j_2;

/**
 * Deferred call into the held interstitial ad.
 */
public final class AdCloseAction extends j_2 implements k.s.b.a {
    public final h.f.b.a.a.j_2 ad;

    public AdCloseAction(h.f.b.a.a.j_2 interstitialAd) {
        super(0);
        this.ad = interstitialAd;
    }

    /**
     * Each call runs e() on the same held ad and always returns m.a.
     */
    @Override public Object c() {
        this.ad.e();
        return m.a;
    }
}
