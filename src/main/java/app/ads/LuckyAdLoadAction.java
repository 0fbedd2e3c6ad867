package app.ads;

import ads.unit.AdUnitLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Preloads the lucky ad unit so a later show finds it ready; queued on idle when the lucky dialog
 * is dismissed.
 */
public final class LuckyAdLoadAction extends Lambda implements Function0 {
    public static final LuckyAdLoadAction instance = new LuckyAdLoadAction();

    public LuckyAdLoadAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        AdUnitLoader adUnitLoader = AdUnitLoader.INSTANCE;
        LuckyAdCallback luckyAdCallback = LuckyAdCallback.instance;
        AdUnitLoader.preloadAds$default(adUnitLoader, LuckyAdCallback.luckyAdKey, null, null, 6);
        return Unit.INSTANCE;
    }
}
