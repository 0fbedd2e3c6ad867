/*
 * Reports every rewarded ad as bound without using the container or the ad, and keeps BaseAdView's
 * lifecycle defaults.
 */
package funny.library.ad.admob;

import android.view.ViewGroup;

import funny.library.ad.core.BaseAdView;

import com.google.android.gms.ads.rewarded.RewardedAd;

public final class AdmobRewardedAdView extends BaseAdView<RewardedAd> {

    @Override
    public boolean bindAdView(ViewGroup adContainer, RewardedAd adView) {
        return true;
    }
}
