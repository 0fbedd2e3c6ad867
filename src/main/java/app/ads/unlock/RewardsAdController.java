/*
 * Gates a view behind a daily unlock. isConditionMet passes while the user is pro, the unlock key
 * is blank, or an unlock was stored less than 24 hours ago. Otherwise onConditionUnmet shows the
 * unlock dialog, or opens the upgrade screen once lucky unlocks reach their remote limit. The
 * unlock time and the lucky count sit in "rewards_file" preferences, which the dialog's result
 * handler writes before onUnlocked runs.
 */
package app.ads.unlock;

import android.view.View;

import app.base.BaseAppKt;
import app.audio.util.RingtoneExtensionsKt;
import app.billing.ui.BillingManager;
import app.config.RemoteDefaults;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.permission.AppUtils;
import app.permission.ConditionalTouchListener;
import app.permission.Logger;
import app.permission.SharedPrefsCache;

import funny.library.iap.IapActivity;

import app.android.util.CommonUtils;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.json.JSONObject;

/**
 * 为一个UI组件添加广告解锁功能。
 *
 * 本类已经管理将会显示的弹窗对话框、广告的展开等。
 */
public class RewardsAdController<V extends View> implements ConditionalTouchListener.TouchConditionCallback<V> {
    public final androidx.fragment.app.FragmentActivity activity;
    public final String unlockKey;
    public final String placement;
    public final String unlockTimeKey;
    public final String luckyTimesKey;
    public final Lazy unlockDialog;

    public RewardsAdController(androidx.fragment.app.FragmentActivity activity, String unlockKey, String placement, Function0<Unit> onUnlocked) {
        this.activity = activity;
        this.unlockKey = unlockKey;
        this.placement = placement;
        // Keys are built from the placement, so controllers that share a placement share one
        // unlock time and one lucky count.
        unlockTimeKey = placement + "UnlockTime";
        luckyTimesKey = placement + "ShowLuckyTimes";
        unlockDialog = CommonUtils.lazy(new DialogFactory(this, onUnlocked));
    }

    /** 创建解限弹窗 */
    public static final class DialogFactory extends Lambda implements Function0 {
        public final RewardsAdController<?> outer;
        public final Function0<Unit> onUnlocked;

        public DialogFactory(RewardsAdController<?> outer, Function0<Unit> onUnlocked) {
            super(0);
            this.outer = outer;
            this.onUnlocked = onUnlocked;
        }

        @Override
        public Object invoke() {
            // The controller's unlockKey is passed as the dialog's placement, which is the ad unit
            // its unlock button loads.
            return new UnlockLimitDialog(outer.activity, outer.unlockKey, false, new UnlockSuccessHandler(this));
        }
    }

    /** 幸运解锁次数未超限时显示解限弹窗，否则打开升级页面 */
    @Override
    public void onConditionUnmet(V view) {
        Integer maxLuckyTimes = null;
        RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
        int luckyTimes = getLuckyTimes();
        int defaultMaxLuckyTimes = 2;
        try {
            RemoteDefaults defaults = RemoteDefaults.INSTANCE;
            // The limit is maxLuckyTimes in the "fun_lucky_unlock" JSON, and 2 when that field is
            // absent. A null parse leaves maxLuckyTimes null, so the default of 2 applies.
            JSONObject object = RingtoneExtensionsKt.parseJson(FirebaseRemoteConfig.getInstance().getString("fun_lucky_unlock"));
            if (object != null) {
                maxLuckyTimes = object.optInt("maxLuckyTimes", 2);
            }
        } catch (Exception e) {
            if (BaseAppKt.isDebug()) {
                throw e;
            }
        }
        // Example: with 2 stored lucky unlocks and a limit of 2, the test 2 < 2 fails, so the
        // upgrade screen opens. A blank unlockKey also goes there.
        if (luckyTimes < (maxLuckyTimes != null ? maxLuckyTimes.intValue() : defaultMaxLuckyTimes)
                && !StringsKt.isBlank(unlockKey)) {
            ((UnlockLimitDialog) unlockDialog.getValue()).show();
        } else {
            androidx.fragment.app.FragmentActivity activity = this.activity;
            IapActivity.start(activity, activity.getClass().getSimpleName(), null, null);
        }
    }

    @Override
    public boolean isConditionMet(V view) {
        boolean isValid = isUnlockValid();
        Logger.log("RewardsAdController", "predicate() isValid=" + isValid + " placement=" + placement);
        return isValid;
    }

    /** 当前是幸运解锁模式时的展示次数 */
    public final int getLuckyTimes() {
        return ((Number) SharedPrefsCache.get("rewards_file", luckyTimesKey, 0)).intValue();
    }

    /** 是否处于有效的已解锁时间期间 */
    public final boolean isUnlockValid() {
        if (!BillingManager.isUserPro()) {
            // With no stored time, the default 0 makes the gap huge, so a non-blank key returns
            // false. A time stored one hour ago gives 3600000 ms, which is under 86400000, so it
            // returns true.
            long now = AppUtils.currentTimeMillis();
            // 如果已在一天内观看过视频，则直接进入
            if (now - ((Number) SharedPrefsCache.get("rewards_file", unlockTimeKey, 0L)).longValue() >= 86400000L
                    && !StringsKt.isBlank(unlockKey)) {
                return false;
            }
        }
        return true;
    }
}
