/*
 * Loads a native banner ad for one unit id through BaseFacebookRequest.request, which calls loadAd
 * on the background handler because runsOnMainThread is not overridden here. loadAd stores the new
 * ad in nativeBannerAd and attaches NativeBannerListener, which reads that field back.
 */
package ad.facebook;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeBannerAd;

import ad.binding.AdInfo;

import app.base.BaseAppKt;

import funny.library.ad.facebook.FacebookNativeBannerView;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Ad request.
 */
public final class NativeBannerRequest extends BaseFacebookRequest<NativeBannerAd> {
    public final NativeBannerListener listener;
    public NativeBannerAd nativeBannerAd;

    @NotNull
    public final AdInfo adInfo;

    @NotNull
    @Override
    public final AdInfo getAdInfo() {
        return this.adInfo;
    }

    @Override
    public void loadAd(String unitId) {
        NativeBannerAd nativeBannerAd = new NativeBannerAd(BaseAppKt.getAppContext(), unitId);
        this.nativeBannerAd = nativeBannerAd;
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig()
                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                .withAdListener(listener)
                .build());
    }

    public NativeBannerRequest(@NotNull String unitId) {
        super(Objects.requireNonNull(unitId), FacebookNativeBannerView.class);
        // adInfo is set before the listener is created, and the listener posts it with each click
        // and show event.
        this.adInfo = new AdInfo(unitId, "fb", "native_banner");
        this.listener = new NativeBannerListener(this);
    }

}
