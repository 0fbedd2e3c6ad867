/*
 * Loads an AdMob interstitial for a unit id and hands it to the base request's onSuccess, or
 * reports failures through onFailure. request() creates a new InterstitialAd, stores it in
 * loadedAd and attaches the load listener. Once loading succeeds, the ad's listener is swapped for
 * an InterstitialEventForwarder. The forwarder then posts show, click and close events for the
 * placement, so these events are only posted for ads that finished loading.
 */
package ad.admob;

import androidx.annotation.NonNull;

import funny.library.ad.admob.AdmobInterstitialView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import ad.binding.AdEventDispatcher;
import ad.binding.AdInfo;
import ad.binding.AdRequest;

import app.base.BaseAppKt;

final public class AdmobInterstitialAd extends AdRequest<InterstitialAd> {

    public InterstitialAd loadedAd;

    public final AdListener adListener = new AdListener() {

        @Override public void onAdLoaded() {
            InterstitialAd ad = loadedAd;
            if (ad != null) {

                // The forwarder is set before onSuccess so the ad already posts show, click and
                // close events by the time it is handed on. After this swap, events for this ad no
                // longer reach the load listener.
                ad.setAdListener(new InterstitialEventForwarder(placement));

                onSuccess(ad);
            } else {
                onAdFailedToLoad(666);
            }
        }

        @Override public void onAdFailedToLoad(int errorCode) {
            // Uses the same mapping as the other requests in this package: 0 to 3 name SDK error
            // kinds, 666 gives "onAdLoad adData is null", and any other code gives
            // "ADMOB_ERROR_UNKNOWN".
            String reason = errorCode == 0 ? "ADMOB_ERROR_INTERNAL_ERROR"
                    : errorCode == 1 ? "ADMOB_ERROR_INVALID_REQUEST"
                    : errorCode == 2 ? "ADMOB_ERROR_NETWORK_ERROR"
                    : errorCode == 3 ? "ADMOB_ERROR_NO_FILL"
                    : errorCode == 666 ? "onAdLoad adData is null"
                    : "ADMOB_ERROR_UNKNOWN";
            onFailure(errorCode, reason);
            // Cleared so that a later onAdLoaded() call reports 666 instead of handing over this ad.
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
    public boolean runsOnMainThread() {
        return true;
    }

    @Override
    public void request(@NonNull String unitId) {
        AdListener adListener = this.adListener;

        com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
        AdmobTestIds.addTestDevices(builder);
        com.google.android.gms.ads.AdRequest adRequest = builder.build();

        // A new ad object is created per request and loadedAd points at the latest one, which the
        // shared listener reads back on load.
        InterstitialAd loadAd = this.loadedAd = new InterstitialAd(BaseAppKt.getAppContext());
        loadAd.setAdUnitId(unitId);

        InterstitialAd interstitialAd = this.loadedAd;
        if (interstitialAd != null) {
            interstitialAd.setAdListener(adListener);
        }
        try {
            InterstitialAd requestAd = this.loadedAd;
            if (requestAd != null) {
                requestAd.loadAd(adRequest);
            }
        } catch (Exception e) {
            // An exception thrown by loadAd is reported as failure 666, which also clears
            // loadedAd.
            adListener.onAdFailedToLoad(666);
        }

    }

    /**
     * Posts click, close and show events for the placement after loading. It keeps no
     * reference to the request or the ad.
     */
    public static final class InterstitialEventForwarder extends AdListener {

        @NonNull
        public final AdInfo placement;

        public InterstitialEventForwarder(@NonNull AdInfo placement) {
            this.placement = placement;
        }

        @Override public void onAdLeftApplication() {
            AdEventDispatcher.INSTANCE.postClick(placement);
        }

        @Override public void onAdClosed() {
            AdEventDispatcher.INSTANCE.postClose(placement);
        }

        @Override public void onAdOpened() {
            AdEventDispatcher.INSTANCE.postShow(placement);
        }
    }

}
