/*
 * Click callback for the lucky animation. isActive reports whether a valid unit exists for the
 * lucky key, and onShow logs the event and schedules LuckyAdShowAction. onConfirm logs the click
 * and sets UiFlags.recommendShown, and onDismiss schedules a preload for the next round.
 */
package app.ads;

import app.main.UiFlags;
import app.audio.util.AnalyticsLogger;
import app.audio.util.RingtoneExtensionsKt;
import ads.unit.AdUnitLoader;
import app.config.RemoteDefaults;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.lucky.anim.ClickCallback;

public final class LuckyAdCallback implements ClickCallback {
    public static final LuckyAdCallback instance = new LuckyAdCallback();
    public static final String luckyAdKey;

    static {
        RemoteDefaults remoteDefaults = RemoteDefaults.INSTANCE;
        // The key is read once in the static initializer; isActive, LuckyAdShowAction and
        // LuckyAdLoadAction all use it.
        luckyAdKey = FirebaseRemoteConfig.getInstance().getString("ad_main_lucky");
    }

    @Override
    public final boolean isActive() {
        return AdUnitLoader.INSTANCE.hasValidUnit(luckyAdKey);
    }

    @Override
    public final void onShow() {
        AnalyticsLogger.instance.logEvent("Show_Lucky_Ad");
        RingtoneExtensionsKt.runWhenIdle(LuckyAdShowAction.instance);
    }

    @Override
    public final void onConfirm() {
        AnalyticsLogger.instance.logEvent("Click_Lucky_Button");
        UiFlags.recommendShown = true;
    }

    @Override
    public final void onDismiss() {
        RingtoneExtensionsKt.runWhenIdle(LuckyAdLoadAction.instance);
    }
}
