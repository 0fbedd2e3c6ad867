/*
 * Receives the rewarded ad load started by the unlock button and decides what the user sees.
 * onLoaded keeps the reported ad. onDelayed then dismisses the progress dialog and either shows a
 * loaded rewarded ad with a RewardedAdListener or falls back to the lucky unlock prompt. The
 * shared cancel flag is set when the progress dialog is cancelled, and it makes onDelayed do
 * nothing. awaitAd, onFinished and onStart do no work.
 */
package app.ads.unlock;

import android.app.ProgressDialog;

import ad.binding.AdInfo;
import ad.binding.AdLoader;
import ad.binding.AdResource;

import ad.admob.AdmobRewardedListenerWrapper;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;

/**
 * 解限广告加载的回调：加载完成后展示激励广告或幸运解锁弹窗。
 */
public final class UnlockAdCallback implements AdLoader.LoadCallback {
    public final UnlockLimitDialog dialog;
    public final Ref.BooleanRef cancelFlag;
    public final ProgressDialog progressDialog;

    public UnlockAdCallback(UnlockLimitDialog dialog, Ref.BooleanRef cancelFlag, ProgressDialog progressDialog) {
        this.dialog = dialog;
        this.cancelFlag = cancelFlag;
        this.progressDialog = progressDialog;
    }

    /** The ad the bind reported; the bind takes the resource out of the cache before onDelayed. */
    public Object loadedAd;

    @Override
    public void onLoaded(Object adData, boolean success) { loadedAd = adData; }

    @Override
    public Object awaitAd(Object adData, Class<?> adViewClass, Continuation<? super Unit> continuation) {
        // Returns Unit rather than the suspend marker, so the caller continues at once.
        return Unit.INSTANCE;
    }

    @Override
    public void onDelayed(boolean result) {
        // 非取消状态才进行广告展示
        if (!cancelFlag.element) {
            // The progress dialog is dismissed only here. If the user cancelled it, it is already
            // closed, and neither an ad nor the lucky prompt appears.
            this.progressDialog.dismiss();
            if (result) { // 展示广告
                UnlockLimitDialog dialog = this.dialog;
                String placement = dialog.placement;
                androidx.fragment.app.FragmentActivity activity = dialog.activity;
                RewardedAdCallback listener = new RewardedAdListener(dialog);
                // A still valid cached resource for the placement takes priority. loadedAd from
                // onLoaded is used only when there is no resource or it holds no ad data.
                AdResource resource = AdResource.Companion.getValid(placement);
                Object ad;
                if (resource != null) {
                    ad = resource.getAdData();
                } else {
                    ad = null;
                }
                if (ad == null) ad = loadedAd;
                RewardedAd rewardedAd = (RewardedAd) ad;
                AdInfo info = new AdInfo(placement, "am", "rewards");
                // The ad is looked up by placement. If none is found or it is not loaded, control
                // falls through to onRewardedAdFailedToShow(2), which shows the lucky prompt.
                if (rewardedAd != null) {
                    boolean loaded = rewardedAd.isLoaded();
                    if (loaded) {
                        AdmobRewardedListenerWrapper wrapper = new AdmobRewardedListenerWrapper(listener, info);
                        rewardedAd.show(activity, wrapper);
                        return;
                    }
                }
                listener.onRewardedAdFailedToShow(2);
            } else { // 弹出幸运解锁
                // A false result skips the ad and goes straight to the lucky unlock prompt.
                UnlockLimitDialog.showLuckyDialog(dialog);
            }
        }
    }

    @Override
    public void onFinished(boolean success) {}

    @Override
    public void onStart() {}
}
