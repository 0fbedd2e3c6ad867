package ad.admob;

import androidx.annotation.NonNull;

import funny.library.ad.admob.AdmobInterstitialView;

import h.f.b.a.a.b;
import h.f.b.a.a.d;
import h.f.b.a.a.j_2;

import ad.binding.AdEventDispatcher;
import ad.binding.AdInfo;
import ad.binding.AdRequest;

import app.base.BaseAppKt;

final public class AdmobInterstitialAd extends AdRequest<j_2> {

    public j_2 loadedAd;

    public final b adListener = new b() {

        @Override public void f() {
            j_2 ad = loadedAd;
            if (ad != null) {

                // This is the same call that attached adListener in request. It runs before
                // onSuccess, so the forwarder is in place when the caller receives the ad.
                ad.b(new InterstitialEventForwarder(placement));

                onSuccess(ad);
            } else {
                // A null ad, as left by an earlier failure, is reported as failure code 666.
                c(666);
            }
        }

        @Override public void c(int errorCode) {
            String reason = errorCode == 0 ? "ADMOB_ERROR_INTERNAL_ERROR"
                    : errorCode == 1 ? "ADMOB_ERROR_INVALID_REQUEST"
                    : errorCode == 2 ? "ADMOB_ERROR_NETWORK_ERROR"
                    : errorCode == 3 ? "ADMOB_ERROR_NO_FILL"
                    : errorCode == 666 ? "onAdLoad adData is null"
                    : "ADMOB_ERROR_UNKNOWN";
            onFailure(errorCode, reason);
            // Cleared so that a later f() call reports 666 instead of handing over this ad.
            loadedAd = null;
        }
    };

    @NonNull
    public final AdInfo placement;

    public AdmobInterstitialAd(@NonNull String code) {
        super(code, AdmobInterstitialView.class);

        this.placement = new AdInfo(code, "am", "interstitial");
    }

    @NonNull
    @Override
    public AdInfo getAdInfo() {
        return placement;
    }

    @Override
    public boolean shouldDelay() {
        return true;
    }

    @Override
    public void request(@NonNull String unitId) {
        b adListener = this.adListener;

        d.a builder = new d.a();
        d adRequest = builder.a();
        AdmobTestIds.addTestDevices(builder);

        // Each request creates a new ad and replaces loadedAd.
        j_2 loadAd = this.loadedAd = new j_2(BaseAppKt.getAppContext());
        loadAd.c(unitId);

        j_2 interstitialAd = this.loadedAd;
        if (interstitialAd != null) {
            interstitialAd.b(adListener);
        }
        try {
            j_2 requestAd = this.loadedAd;
            if (requestAd != null) {
                requestAd.a(adRequest);
            }
        } catch (Exception e) {
            // Load exceptions become failure 666 instead of propagating to the caller.
            adListener.c(666);
        }

    }

    /**
     * Posts loaded, failed and started events for the placement after loading. It keeps no
     * reference to the request or the ad.
     */
    public static final class InterstitialEventForwarder extends b {

        @NonNull
        public final AdInfo placement;

        public InterstitialEventForwarder(@NonNull AdInfo placement) {
            this.placement = placement;
        }

        @Override public void e() {
            AdEventDispatcher.INSTANCE.postLoaded(placement);
        }

        @Override public void b() {
            AdEventDispatcher.INSTANCE.postFailed(placement);
        }

        @Override public void g() {
            AdEventDispatcher.INSTANCE.postStarted(placement);
        }
    }

}
