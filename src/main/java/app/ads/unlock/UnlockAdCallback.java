package app.ads.unlock;

import android.app.ProgressDialog;
import android.os.RemoteException;

import ad.binding.AdInfo;
import ad.binding.AdLoader;
import ad.binding.AdResource;

import ad.admob.AdmobRewardedListenerWrapper;

import g.b.k.t;

import h.f.b.a.f.a.tg;
import h.f.b.a.f.a.vg;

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

    @Override
    public void onLoaded(Object awaitedAd, boolean isAdUseful) {}

    @Override
    public Object awaitAd(Object result, Class<?> supportAdType, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    /**
     * Once the progress dialog is cancelled, neither the ad nor the lucky prompt is shown, and no
     * success is reported.
     */
    @Override
    public void onDelayed(boolean result) {
        // 非取消状态才进行广告展示
        if (!cancelFlag.element) {
            this.progressDialog.dismiss();
            // A false result goes straight to the lucky prompt instead of an ad.
            if (result) { // 展示广告
                UnlockLimitDialog dialog = this.dialog;
                String placement = dialog.placement;
                g.l.a.e_2 activity = dialog.activity;
                h.f.b.a.a.z.c_2 listener = new RewardedAdListener(dialog);
                AdResource resource = AdResource.Companion.find(placement);
                Object ad;
                if (resource != null) {
                    ad = resource.ad;
                } else {
                    ad = null;
                }
                h.f.b.a.a.z.b rewardedAd = (h.f.b.a.a.z.b) ad;
                AdInfo info = new AdInfo(placement, "am", "rewards");
                // The ad is looked up by placement. If none is found or it is not loaded, control
                // falls through to b(2), which shows the lucky prompt.
                if (rewardedAd != null) {
                    tg loadedState = rewardedAd.a;
                    boolean loaded;
                    try {
                        loaded = loadedState.a.isLoaded();
                    } catch (RemoteException e) {
                        t.V4("#007 Could not call remote method.", e);
                        loaded = false;
                    }
                    if (loaded) {
                        AdmobRewardedListenerWrapper wrapper = new AdmobRewardedListenerWrapper(listener, info);
                        tg showState = rewardedAd.a;
                        try {
                            showState.a.z2(new vg(wrapper));
                            showState.a.f4(new h.f.b.a.d.b<>(activity));
                            // A remote failure while showing the ad returns without a result.
                            // Neither success nor the lucky prompt follows.
                            return;
                        } catch (RemoteException e) {
                            t.V4("#007 Could not call remote method.", e);
                            return;
                        }
                    }
                }
                listener.b(2);
            } else { // 弹出幸运解锁
                UnlockLimitDialog.showLuckyDialog(dialog);
            }
        }
    }

    @Override
    public void onFinished(boolean isLastSuccess) {}

    @Override
    public void onStart() {}
}
