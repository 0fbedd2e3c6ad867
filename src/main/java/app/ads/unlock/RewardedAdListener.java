package app.ads.unlock;

import app.permission.HandlerHelper;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

/**
 * [UnlockLimitDialog]中激励广告的回调：未获奖励时延迟显示重试弹窗。
 */
public final class RewardedAdListener extends RewardedAdCallback {
    /**
     * Set in onUserEarnedReward(). On close, onRewardedAdClosed() reports "success_rewards" only if
     * this is set. Otherwise it queues the retry dialog after 300 ms.
     */
    public boolean rewarded;
    public final UnlockLimitDialog dialog;

    public RewardedAdListener(UnlockLimitDialog dialog) {
        super();
        this.dialog = dialog;
    }

    /** 从广告中退出 */
    @Override
    public void onRewardedAdClosed() {
        if (!rewarded) {
            UnlockLimitDialog dialog = this.dialog;
            HandlerHelper.postCallbackDelayed(dialog, 300L, ShowDialogAction.INSTANCE);
        } else {
            this.dialog.onResult.invoke("success_rewards");
        }
    }

    /** 出错时显示幸运解锁弹窗 */
    @Override
    public void onRewardedAdFailedToShow(int errorCode) {
        UnlockLimitDialog.showLuckyDialog(dialog);
    }

    /** 接收到奖励 */
    @Override
    public void onUserEarnedReward(RewardItem reward) {
        rewarded = true;
    }
}
