/*
 * Shows the sound-picker interstitial through AdUnitLoader.loadCachedAds with both trailing
 * arguments null; SoundPickerLoadAction preloads the same key.
 */
package app.ads;

import ads.unit.AdUnitLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SoundPickerShowAction extends Lambda implements Function0 {
    public static final SoundPickerShowAction instance = new SoundPickerShowAction();

    public SoundPickerShowAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Shows a cached interstitial; with no container the view shows itself.
        AdUnitLoader.INSTANCE.loadCachedAds(PickerAdIds.soundPickerInterstitialKey, null, null);
        return Unit.INSTANCE;
    }
}
