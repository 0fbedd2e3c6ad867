/*
 * Loads an AdMob banner for a unit id and reports the outcome through the base request's onSuccess
 * or onFailure. request() builds a new AdView, stores it in loadedAd, attaches the shared
 * adListener and starts loading. When the load finishes, the listener reads loadedAd back. A
 * successful load also posts a show event, and an opened banner posts a click event, both tagged
 * with the placement built in the constructor.
 */
package ad.admob;

import androidx.annotation.NonNull;

import funny.library.ad.admob.AdmobBannerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import ad.binding.AdEventDispatcher;
import ad.binding.AdInfo;
import ad.binding.AdRequest;

import app.base.BaseAppKt;

final public class AdmobBannerAd extends AdRequest<AdView> {

    public AdView loadedAd;

    public final boolean onMainThread = true;

    public final AdListener adListener = new AdListener() {

        @Override public void onAdLoaded() {
            AdView ad = loadedAd;
            if (ad != null) {
                onSuccess(ad);
                AdEventDispatcher.INSTANCE.postShow(placement);
            } else {
                onAdFailedToLoad(666);
            }
        }

        @Override public void onAdFailedToLoad(int errorCode) {
            // Maps the error code to a reason text. For example, 3 gives "ADMOB_ERROR_NO_FILL",
            // 666 gives "onAdLoad adData is null", and an unlisted code such as 7 gives
            // "ADMOB_ERROR_UNKNOWN".
            String reason = errorCode == 0 ? "ADMOB_ERROR_INTERNAL_ERROR"
                    : errorCode == 1 ? "ADMOB_ERROR_INVALID_REQUEST"
                    : errorCode == 2 ? "ADMOB_ERROR_NETWORK_ERROR"
                    : errorCode == 3 ? "ADMOB_ERROR_NO_FILL"
                    : errorCode == 666 ? "onAdLoad adData is null"
                    : "ADMOB_ERROR_UNKNOWN";
            onFailure(errorCode, reason);
            // Cleared after reporting, so a later onAdLoaded() call reports 666 instead of
            // succeeding with this view.
            loadedAd = null;
        }

        @Override public void onAdOpened() {
            AdEventDispatcher.INSTANCE.postClick(placement);
        }
    };

    @NonNull
    public final AdInfo placement;

    @NonNull
    public final AdSize adSize;

    public AdmobBannerAd(@NonNull String code, @NonNull AdSize size) {
        super(code, AdmobBannerView.class);

        this.adSize = size;
        // This placement tags both the show and the click events this request posts, with network
        // "am" and format "banner".
        this.placement = new AdInfo(code, "am", "banner");
    }

    @NonNull
    @Override
    public AdInfo getAdInfo() {
        return placement;
    }

    @Override
    public boolean runsOnMainThread() {
        return onMainThread;
    }

    @Override
    public void request(@NonNull String unitId) {
        AdListener adListener = this.adListener;

        com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
        AdmobTestIds.addTestDevices(builder);
        com.google.android.gms.ads.AdRequest adRequest = builder.build();

        // Each call replaces loadedAd with a fresh view, so a callback that still arrives for an
        // earlier request's view will read this newer view instead.
        AdView loadAd = this.loadedAd = new AdView(BaseAppKt.getAppContext());
        loadAd.setAdUnitId(unitId);

        AdView adView = this.loadedAd;
        if (adView != null) {
            adView.setAdSize(adSize);
        }

        AdView bannerAd = this.loadedAd;
        if (bannerAd != null) {
            bannerAd.setAdListener(adListener);
        }
        // If loadAd throws, the failure is reported as code 666 through the same listener path,
        // which also clears loadedAd.
        try {
            BaseAdView requestAd = this.loadedAd;
            if (requestAd != null) {
                requestAd.loadAd(adRequest);
            }
        } catch (Exception e) {
            adListener.onAdFailedToLoad(666);
        }
    }
}
