/*
 * Shows the main interstitial through AdUnitLoader.loadCachedAds and passes null for both trailing
 * arguments; MainInterstitialLoadAction preloads the same key.
 */
package app.ads;

import ads.unit.AdUnitLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainInterstitialShowAction extends Lambda implements Function0 {
    public static final MainInterstitialShowAction instance = new MainInterstitialShowAction();

    public MainInterstitialShowAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Shows a cached interstitial; with no container the view shows itself.
        AdUnitLoader.INSTANCE.loadCachedAds(MainAdIds.interstitialAdKey, null, null);
        return Unit.INSTANCE;
    }
}
