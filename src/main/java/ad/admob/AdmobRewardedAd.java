/*
 * Loads an AdMob rewarded ad for a unit id and reports it through the base request's onSuccess or
 * onFailure. request() creates a new RewardedAd in the rewardedAd field and passes the shared load
 * callback to loadAd. The callback reads the field back when loading finishes. No show or close
 * events are posted here, unlike the banner and interstitial requests.
 */
package ad.admob;

import androidx.annotation.NonNull;

import funny.library.ad.admob.AdmobRewardedAdView;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ad.binding.AdInfo;
import ad.binding.AdRequest;

import app.base.BaseAppKt;

final public class AdmobRewardedAd extends AdRequest<RewardedAd> {

    /**
     * This callback is declared before the rewardedAd field, but it only reads the field when a
     * callback runs, by which time request() has set it.
     */
    public final RewardedAdLoadCallback adListener = new RewardedAdLoadCallback() {

        @Override public void onRewardedAdLoaded() {
            RewardedAd ad = rewardedAd;
            if (ad != null) {
                onSuccess(ad);
            } else {
                onRewardedAdFailedToLoad(666);
            }
        }

        @Override public void onRewardedAdFailedToLoad(int errorCode) {
            // 0 to 3 map to named SDK errors, 666 maps to "onAdLoad adData is null", and any other
            // code, say 5, maps to "ADMOB_ERROR_UNKNOWN".
            String reason = errorCode == 0 ? "ADMOB_ERROR_INTERNAL_ERROR"
                    : errorCode == 1 ? "ADMOB_ERROR_INVALID_REQUEST"
                    : errorCode == 2 ? "ADMOB_ERROR_NETWORK_ERROR"
                    : errorCode == 3 ? "ADMOB_ERROR_NO_FILL"
                    : errorCode == 666 ? "onAdLoad adData is null"
                    : "ADMOB_ERROR_UNKNOWN";
            onFailure(errorCode, reason);
            // Cleared after reporting, so a later onRewardedAdLoaded() call reports 666 instead of
            // passing this ad on.
            rewardedAd = null;
        }
    };

    public RewardedAd rewardedAd;

    @NonNull
    public final AdInfo placement;

    public AdmobRewardedAd(@NonNull String code) {
        super(code, AdmobRewardedAdView.class);
        // Network "am" and format "rewards" label this placement.
        this.placement = new AdInfo(code, "am", "rewards");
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
        RewardedAdLoadCallback adListener = this.adListener;

        this.rewardedAd = new RewardedAd(BaseAppKt.getAppContext(), unitId);

        com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
        // Test devices must be in the builder before builder.build() runs below.
        AdmobTestIds.addTestDevices(builder);

        try {
            RewardedAd requestAd = this.rewardedAd;
            if (requestAd != null) {
                // The request is built inside the try, so an exception from build() is also
                // reported as failure 666.
                com.google.android.gms.ads.AdRequest adRequest = builder.build();
                requestAd.loadAd(adRequest, adListener);
            }
        } catch (Exception e) {
            // Any exception is reported as failure 666.
            adListener.onRewardedAdFailedToLoad(666);
        }
    }
}
