/*
 * Deferred action that shows a banner in a given container: invoke passes the captured key, the
 * Google AdSize and Facebook's BANNER_HEIGHT_90 size to AdUnitLoader.showAds, with a
 * BannerShowListener bound to this action.
 */
package app.ads;

import android.view.ViewGroup;

import ads.unit.AdUnitLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContainerAdLoadAction extends Lambda implements Function0 {
    public final String adKey;
    public final com.google.android.gms.ads.AdSize adSize;
    public final ViewGroup container;

    public ContainerAdLoadAction(String adKey, com.google.android.gms.ads.AdSize adSize, ViewGroup container) {
        super(0);
        this.adKey = adKey;
        this.adSize = adSize;
        this.container = container;
    }

    @Override
    public Object invoke() {
        AdUnitLoader.INSTANCE.showAds(this.adKey, this.adSize, com.facebook.ads.AdSize.BANNER_HEIGHT_90, this.container, new BannerShowListener(this), false);
        return Unit.INSTANCE;
    }
}
