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
        // The lucky screen's intro finds none cached and requests one, so that the box can open
        // happy; the happy end then shows the cached interstitial (with no container the view
        // shows itself).
        if (adUnitLoader.hasValidUnit(LuckyAdCallback.luckyAdKey)) {
            adUnitLoader.loadCachedAds(LuckyAdCallback.luckyAdKey, null, null);
        } else {
            LuckyAdLoadAction.instance.invoke();
        }
        return Unit.INSTANCE;
    }
}
