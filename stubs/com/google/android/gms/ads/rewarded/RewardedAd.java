// Stand-in for Google Mobile Ads' RewardedAd: loads a blank ad; show() reports opened, the earned reward, then closed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public final class RewardedAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String adUnitId;
    private boolean loaded;
    private boolean shown;

    public RewardedAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Unlike the SDK, the request is ignored and the load always succeeds, posted to the main
     * thread.
     */
    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        mainHandler.post(() -> {
            loaded = true;
            if (callback != null) {
                callback.onRewardedAdLoaded();
            }
        });
    }

    /** One show per loaded ad; a second show reports ERROR_CODE_AD_REUSED, an unloaded one ERROR_CODE_NOT_READY. */
    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) {
            int error = shown ? RewardedAdCallback.ERROR_CODE_AD_REUSED : RewardedAdCallback.ERROR_CODE_NOT_READY;
            mainHandler.post(() -> callback.onRewardedAdFailedToShow(error));
            return;
        }
        loaded = false;
        shown = true;
        // A fixed amount of 1, not the reward set for the ad unit.
        RewardItem reward = new RewardItem() {
            @Override
            public String getType() {
                return "";
            }

            @Override
            public int getAmount() {
                return 1;
            }
        };
        mainHandler.post(callback::onRewardedAdOpened);
        mainHandler.post(() -> callback.onUserEarnedReward(reward));
        mainHandler.post(callback::onRewardedAdClosed);
    }
}
