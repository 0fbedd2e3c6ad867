/*
 * Preloads the main interstitial only while UiFlags.updateChecked is false; once GlobalAdListener
 * sees an interstitial shown, the flag becomes true and later calls do nothing.
 */
package app.ads;

import app.main.UiFlags;
import ads.unit.AdUnitLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainInterstitialLoadAction extends Lambda implements Function0 {
    public static final MainInterstitialLoadAction instance = new MainInterstitialLoadAction();

    public MainInterstitialLoadAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        if (!UiFlags.updateChecked) {
            AdUnitLoader.INSTANCE.preloadAds(MainAdIds.interstitialAdKey);
        }
        return Unit.INSTANCE;
    }
}
