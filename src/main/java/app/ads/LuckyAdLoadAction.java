/*
 * Preloads the lucky ad unit; unlike the main, save-file and sound-picker load actions, it does
 * not check UiFlags.updateChecked, so it still runs after an interstitial has shown.
 */
package app.ads;

import ads.unit.AdUnitLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LuckyAdLoadAction extends Lambda implements Function0 {
    public static final LuckyAdLoadAction instance = new LuckyAdLoadAction();

    public LuckyAdLoadAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        AdUnitLoader.INSTANCE.preloadAds(LuckyAdCallback.luckyAdKey);
        return Unit.INSTANCE;
    }
}
