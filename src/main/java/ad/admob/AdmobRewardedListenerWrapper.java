package ad.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import ad.binding.AdEventDispatcher;
import ad.binding.AdInfo;

/**
 * Every callback is passed to delegate first. onRewardedAdClosed() then posts a close event and
 * onRewardedAdOpened() a show event for placement; the other two only forward.
 */
final public class AdmobRewardedListenerWrapper extends RewardedAdCallback {
    @NonNull
    public final RewardedAdCallback delegate;

    @NonNull
    public final AdInfo placement;

    public AdmobRewardedListenerWrapper(@NonNull RewardedAdCallback delegate, @NonNull AdInfo placement) {
        this.delegate = delegate;
        this.placement = placement;
    }

    @Override
    public void onRewardedAdClosed() {
        delegate.onRewardedAdClosed();
        AdEventDispatcher.INSTANCE.postClose(placement);
    }

    @Override
    public void onRewardedAdFailedToShow(int errorCode) {
        delegate.onRewardedAdFailedToShow(errorCode);
    }

    @Override
    public void onRewardedAdOpened() {
        delegate.onRewardedAdOpened();
        AdEventDispatcher.INSTANCE.postShow(placement);
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        delegate.onUserEarnedReward(reward);
    }
}
