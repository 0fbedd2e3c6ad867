package app.ads;

import ads.unit.AdUnitLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Requests the save-file ad with no updateChecked check, unlike the load action for the same key.
 */
public final class SaveFileShowAction extends Lambda implements Function0 {
    public static final SaveFileShowAction instance = new SaveFileShowAction();

    public SaveFileShowAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Shows a cached interstitial; with no container the view shows itself.
        AdUnitLoader.INSTANCE.loadCachedAds(SaveFileAdIds.saveFileAdKey, null, null);
        return Unit.INSTANCE;
    }
}
