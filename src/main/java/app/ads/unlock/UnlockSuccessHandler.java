/*
 * Handles each unlock result reported by the controller's dialog. It logs an analytics event with
 * the result type, stores state for ad and lucky unlocks, and then runs the controller's
 * onUnlocked callback. The stored unlock time is what lets RewardsAdController.isUnlockValid pass
 * for the next 24 hours.
 */
package app.ads.unlock;

import android.os.Bundle;

import app.audio.util.AnalyticsLogger;
import app.permission.AppUtils;
import app.permission.Logger;
import app.permission.SharedPrefsCache;

import app.android.util.CommonUtils;

import inmix.voice.master.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 解除限制成功后的处理。
 */
public final class UnlockSuccessHandler extends Lambda implements Function1 {
    public final RewardsAdController.DialogFactory owner;

    public UnlockSuccessHandler(RewardsAdController.DialogFactory owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        String successType = (String) o;
        Logger.log("UnlockLimit", "成功解除限制，successType=" + successType);
        // 记录解禁日志
        AnalyticsLogger logger = AnalyticsLogger.instance;
        String eventName = CommonUtils.getString(R.string.event_unlock_success, owner.outer.activity.getClass().getSimpleName());
        Bundle bundle = new Bundle();
        bundle.putString(CommonUtils.getString(R.string.event_unlock_type), successType);
        logger.logEvent(eventName, bundle);
        // 保存解禁时间
        switch (successType) {
            // Only "success_lucky" and "success_rewards" store anything. "success_pro" and any
            // other value fall to default and just run onUnlocked.
            case "success_lucky": {
                RewardsAdController<?> controller = owner.outer;
                long now = AppUtils.currentTimeMillis();
                SharedPrefsCache.put("rewards_file", controller.unlockTimeKey, now);
                // 记录幸运解禁次数
                RewardsAdController<?> luckyController = owner.outer;
                // Example: a stored count of 1 becomes 2, and with the default limit of 2 the next
                // unmet condition opens the upgrade screen instead of the dialog.
                int luckyTimes = luckyController.getLuckyTimes() + 1;
                SharedPrefsCache.put("rewards_file", luckyController.luckyTimesKey, luckyTimes);
                break;
            }
            case "success_rewards": {
                RewardsAdController<?> controller = owner.outer;
                long now = AppUtils.currentTimeMillis();
                SharedPrefsCache.put("rewards_file", controller.unlockTimeKey, now);
                break;
            }
            default:
                break;
        }
        Function0 onUnlocked = owner.onUnlocked;
        // onUnlocked may be null, in which case only the logging and storage happen.
        if (onUnlocked != null) {
            onUnlocked.invoke();
        }
        return Unit.INSTANCE;
    }
}
