package app.ads;

import ads.unit.AdUnitLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Requests the lucky ad unit for display; queued on idle from LuckyAdCallback.onShow after the
 * show event is logged.
 */
public final class LuckyAdShowAction extends Lambda implements Function0 {
    public static final LuckyAdShowAction instance = new LuckyAdShowAction();

    public LuckyAdShowAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        AdUnitLoader adUnitLoader = AdUnitLoader.INSTANCE;
        LuckyAdCallback luckyAdCallback = LuckyAdCallback.instance;
        // Shows a cached interstitial; with no container the view shows itself.
        adUnitLoader.loadCachedAds(LuckyAdCallback.luckyAdKey, null, null);
        return Unit.INSTANCE;
    }
}
