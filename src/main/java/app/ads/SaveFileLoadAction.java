/*
 * Preloads the save-file interstitial only while UiFlags.updateChecked is false; GlobalAdListener
 * sets the flag to true once an interstitial shows, and preloading stops from then on.
 */
package app.ads;

import app.main.UiFlags;
import ads.unit.AdUnitLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SaveFileLoadAction extends Lambda implements Function0 {
    public static final SaveFileLoadAction instance = new SaveFileLoadAction();

    public SaveFileLoadAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        if (!UiFlags.updateChecked) {
            AdUnitLoader.INSTANCE.preloadAds(SaveFileAdIds.saveFileAdKey);
        }
        return Unit.INSTANCE;
    }
}
