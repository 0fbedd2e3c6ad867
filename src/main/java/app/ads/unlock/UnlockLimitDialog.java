/*
 * Shows the unlock dialog with two buttons. The unlock button checks the network and loads a
 * rewarded ad behind a cancelable progress dialog, and the join pro button opens the upgrade
 * screen. Each outcome is reported as a string through onResult: "success_rewards" from
 * RewardedAdListener, "success_lucky" from the lucky prompt built here, and "success_pro" from a
 * successful upgrade. A retry copy with isRetry set and the same onResult is built lazily and
 * shown when an ad closes without a reward. The unlocked flag decides whether a dismiss is logged
 * as a close.
 */
package app.ads.unlock;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import ad.binding.AdLoader;

import ad.admob.AdmobRewardedAd;
import app.audio.util.AnalyticsLogger;
import app.base.BaseAppKt;
import app.launch.ViewIds;
import app.permission.PermissionHelper;

import funny.library.iap.IapActivity;

import app.android.util.CommonUtils;

import inmix.voice.master.R;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * 解除限制对话框：观看激励广告解锁或升级PRO。
 *
 * activity 所在的Activity；placement 解限广告位的ID；
 * isRetry 是否为广告未获奖励后弹出的重试弹窗，如果是则该弹窗使用重试逻辑。
 */
public final class UnlockLimitDialog extends androidx.appcompat.app.AlertDialog implements View.OnClickListener {
    /**
     * Set by onClick unless it returns early while offline. show resets it, and the dismiss
     * listener reads it to skip the close event.
     */
    public boolean unlocked;
    public final androidx.fragment.app.FragmentActivity activity;
    public final String placement;
    public final boolean isRetry;
    public final Function1<String, Unit> onResult;
    /**
     * Holds the isRetry copy, which RetryDialogFactory builds when getValue is first called.
     * ShowDialogAction shows it after an ad closes without a reward.
     */
    public final Lazy retryDialog;

    public UnlockLimitDialog(androidx.fragment.app.FragmentActivity activity, String placement, boolean isRetry,
            Function1<? super String, Unit> onResult) {
        super(activity, R.style.AlertDialogTheme);
        this.activity = activity;
        this.placement = placement;
        this.isRetry = isRetry;
        this.onResult = (Function1<String, Unit>) onResult;
        final class RetryDialogFactory extends Lambda implements Function0 {
            public RetryDialogFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                UnlockLimitDialog dialog = UnlockLimitDialog.this;
                // It uses the same activity, placement and onResult, so a reward earned from the
                // retry dialog reaches the same result handler.
                return new UnlockLimitDialog(dialog.activity, dialog.placement, true, dialog.onResult);
            }
        }
        retryDialog = CommonUtils.lazy(new RetryDialogFactory());
    }

    /** 显示幸运解锁弹窗 */
    public static final void showLuckyDialog(UnlockLimitDialog dialog) {
        LuckySuccessAction action = new LuckySuccessAction(dialog);
        // The prompt is not cancelable, so the back key and outside touches do not close it. The
        // OK button reports "success_lucky" through LuckySuccessAction.
        CommonUtils.showDialogIfAlive(new androidx.appcompat.app.AlertDialog.Builder(dialog.activity, R.style.AlertDialogTheme)
                .setTitle(R.string.lucky_unlock).setMessage(R.string.lucky_guy).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, which) -> action.invoke()).create());
    }

    @Override
    public void onClick(View view) {
        // 记录点击日志
        Bundle bundle = new Bundle();
        // Both button events carry whether this is the retry dialog.
        bundle.putBoolean(CommonUtils.getString(R.string.event_is_retry), isRetry);
        Integer id;
        if (view != null) {
            id = view.getId();
        } else {
            id = null;
        }
        AnalyticsLogger logger;
        String eventName;
        // A null view or an unknown id matches neither button, yet it still falls through to mark
        // the dialog unlocked and dismiss it.
        if (id == null || id.intValue() != R.id.unlock) {
            if (id != null && id.intValue() == R.id.join_pro) {
                androidx.fragment.app.FragmentActivity activity = this.activity;
                final class JoinProResultHandler extends Lambda implements Function1 {
                    public JoinProResultHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object o) {
                        String result = (String) o;
                        // Only the exact result "Success" reports "success_pro". Any other result
                        // from the upgrade screen leaves onResult uncalled.
                        if (Intrinsics.areEqual(result, "Success")) {
                            UnlockLimitDialog.this.onResult.invoke("success_pro");
                        }
                        return Unit.INSTANCE;
                    }
                }
                IapActivity.start(activity, activity.getClass().getSimpleName(), null, new JoinProResultHandler());
                logger = AnalyticsLogger.instance;
                eventName = CommonUtils.getString(R.string.event_join_pro, this.activity.getClass().getSimpleName());
                logger.logEvent(eventName, bundle);
            }
        } else {
            boolean connected;
            // The network counts as available only when the network state permission is granted, a
            // ConnectivityManager exists and the active network is connected. Every other case is
            // treated as offline.
            if (PermissionHelper.isGranted("android.permission.ACCESS_NETWORK_STATE")) {
                Object systemService = BaseAppKt.getAppContext().getSystemService("connectivity");
                ConnectivityManager manager = (ConnectivityManager) (!(systemService instanceof ConnectivityManager)
                        ? null : systemService);
                if (manager != null) {
                    NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null) {
                        connected = activeNetworkInfo.isConnected();
                    } else {
                        connected = false;
                    }
                } else {
                    connected = false;
                }
            } else {
                connected = false;
            }
            // An offline click returns before unlocked is set and before dismiss, so the dialog
            // stays open and nothing is logged.
            if (!connected) {
                return;
            }
            // 展示广告并加载进度
            Ref.BooleanRef isCancelled = new Ref.BooleanRef();
            // The progress dialog's cancel listener and UnlockAdCallback share this flag, and the
            // callback shows nothing once it is true.
            isCancelled.element = false;
            ProgressDialog progress = new ProgressDialog(this.activity, R.style.AlertDialogTheme);
            progress.setMessage(CommonUtils.getString(R.string.loading));
            // Outside touches cannot cancel the progress dialog, but the back key still can, which
            // sets the flag through CancelFlagListener.
            progress.setCanceledOnTouchOutside(false);
            progress.setOnCancelListener(new CancelFlagListener(isCancelled));
            if (CommonUtils.isActivityAlive(this.activity)) {
                progress.show();
            }
            String placement = this.placement;
            UnlockAdCallback callback = new UnlockAdCallback(this, isCancelled, progress);
            AdmobRewardedAd ad = new AdmobRewardedAd(placement);
            // UnlockAdCallback receives the load result and decides between the rewarded ad and
            // the lucky prompt.
            AdLoader.ofRequests(ad).load(null, callback, false);
            logger = AnalyticsLogger.instance;
            eventName = CommonUtils.getString(R.string.event_unlock, this.activity.getClass().getSimpleName());
            logger.logEvent(eventName, bundle);
        }
        // Setting unlocked before dismiss stops the dismiss listener from logging a close, even
        // though the ad that follows may still fail.
        unlocked = true;
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unlock_limit);
        // 顶部工具栏
        ((Toolbar) findViewById(ViewIds.toolbar))
                .setTitle(!isRetry ? R.string.unlock_title : R.string.operation_failure);
        Drawable closeIcon = CommonUtils.tintDrawable(CommonUtils.getDrawable(R.drawable.ic_close), Color.DKGRAY);
        final class CloseMenuHandler extends Lambda implements Function1 {
            public CloseMenuHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                UnlockLimitDialog.this.dismiss();
                return Unit.INSTANCE;
            }
        }
        // The toolbar close item dismisses without setting unlocked, so it is logged as a close.
        CommonUtils.addMenuItem((Toolbar) findViewById(ViewIds.toolbar), R.string.close, closeIcon, null, new CloseMenuHandler());
        // 解限按钮
        if (isRetry) {
            ((Button) findViewById(ViewIds.unlock)).setText(R.string.retry);
        }
        ((Button) findViewById(ViewIds.unlock)).setOnClickListener(this);
        // 升级PRO按钮
        ((Button) findViewById(ViewIds.join_pro)).setOnClickListener(this);
        // 其它dialog参数
        setCanceledOnTouchOutside(false);
        // Button clicks set unlocked before dismissing, so the close event is logged only for
        // dismisses that did not come from a click, such as the toolbar close item.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                UnlockLimitDialog dialog = UnlockLimitDialog.this;
                if (!dialog.unlocked) {
                    AnalyticsLogger.instance.logEvent(CommonUtils.getString(R.string.event_unlock_close, dialog.activity.getClass().getSimpleName()));
                }
            }
        });
    }

    /** 仅在Activity有效时显示弹窗 */
    @Override
    public void show() {
        // unlocked is reset on every show, so a reused instance logs closes again. When the activity
        // is not alive, nothing is shown and unlocked keeps its value.
        if (CommonUtils.isActivityAlive(activity)) {
            // On the first show, super.show runs onCreate, so the listeners are attached before
            // unlocked is reset.
            super.show();
            unlocked = false;
        }
    }
}
