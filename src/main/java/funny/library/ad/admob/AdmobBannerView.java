package funny.library.ad.admob;

import android.view.ViewGroup;

import ad.binding.AdEventDispatcher;
import ad.binding.AdInfo;

import funny.library.ad.core.BaseAdView;

import h.f.b.a.a.g_2;
import app.android.util.t;

public final class AdmobBannerView extends BaseAdView<g_2> {

    @Override
    public boolean bindAdView(ViewGroup adContainer, g_2 adView) {
        // A null container adds nothing and returns false.
        ViewGroup parent;
        if (adContainer != null) {
            t.l(adView, null, 1);
            adContainer.addView(adView);
            parent = adContainer;
        } else {
            parent = null;
        }
        return parent != null;
    }

    @Override
    public void destroyAd(g_2 ad) {
        if (ad != null) {
            ad.a();
        }
        AdInfo adInfo = adConfig;
        if (adInfo != null) {
            AdEventDispatcher.INSTANCE.postFailed(adInfo);
        }
    }

    @Override
    public void resumeAd(g_2 ad) {
        if (ad != null) {
            ad.c();
        }
    }

    @Override
    public void pauseAd(g_2 ad) {
        if (ad != null) {
            ad.d();
        }
    }
}
