package ad.admob;

import androidx.annotation.NonNull;

import funny.library.ad.admob.AdmobBannerView;

import h.f.b.a.a.b;
import h.f.b.a.a.d;
import h.f.b.a.a.e_2;
import h.f.b.a.a.g_2;
import h.f.b.a.a.h_2;

import ad.binding.AdEventDispatcher;
import ad.binding.AdInfo;
import ad.binding.AdRequest;

import app.base.BaseAppKt;

/**
 * One instance serves repeated requests; each call to request replaces the view held in loadedAd.
 */
final public class AdmobBannerAd extends AdRequest<g_2> {

    public g_2 loadedAd;

    public final boolean ready = true;

    public final b adListener = new b() {

        @Override public void f() {
            // Success is reported only while loadedAd is set. If a failure has already cleared it,
            // this reports failure code 666 instead.
            g_2 ad = loadedAd;
            if (ad != null) {
                onSuccess(ad);
                AdEventDispatcher.INSTANCE.postStarted(placement);
            } else {
                c(666);
            }
        }

        @Override public void c(int errorCode) {
            // 666 is the local code for a missing ad. Any code other than 0 to 3 or 666 maps to
            // ADMOB_ERROR_UNKNOWN.
            String reason = errorCode == 0 ? "ADMOB_ERROR_INTERNAL_ERROR"
                    : errorCode == 1 ? "ADMOB_ERROR_INVALID_REQUEST"
                    : errorCode == 2 ? "ADMOB_ERROR_NETWORK_ERROR"
                    : errorCode == 3 ? "ADMOB_ERROR_NO_FILL"
                    : errorCode == 666 ? "onAdLoad adData is null"
                    : "ADMOB_ERROR_UNKNOWN";
            onFailure(errorCode, reason);
            // Cleared after reporting, so a later f() call reports 666 instead of succeeding with
            // this view.
            loadedAd = null;
        }

        @Override public void g() {
            AdEventDispatcher.INSTANCE.postLoaded(placement);
        }
    };

    @NonNull
    public final AdInfo placement;

    @NonNull
    public final e_2 adSize;

    public AdmobBannerAd(@NonNull String code, @NonNull e_2 size) {
        super(code, AdmobBannerView.class);

        this.adSize = size;
        this.placement = new AdInfo(code, "am", "banner");
    }

    @NonNull
    @Override
    public AdInfo getAdInfo() {
        return placement;
    }

    @Override
    public boolean shouldDelay() {
        return ready;
    }

    @Override
    public void request(@NonNull String unitId) {
        b adListener = this.adListener;

        d.a builder = new d.a();
        d adRequest = builder.a();
        AdmobTestIds.addTestDevices(builder);

        g_2 loadAd = this.loadedAd = new g_2(BaseAppKt.getAppContext());
        loadAd.setAdUnitId(unitId);

        g_2 adView = this.loadedAd;
        if (adView != null) {
            adView.setAdSize(adSize);
        }

        g_2 bannerAd = this.loadedAd;
        if (bannerAd != null) {
            bannerAd.setAdListener(adListener);
        }
        try {
            h_2 requestAd = this.loadedAd;
            if (requestAd != null) {
                requestAd.b(adRequest);
            }
        } catch (Exception e) {
            // Exceptions from the load call reach the caller as failure 666, not as a thrown
            // exception.
            adListener.c(666);
        }
    }
}
