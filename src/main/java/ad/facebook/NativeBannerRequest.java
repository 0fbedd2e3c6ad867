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
        this(unitId, null, 2);
    }

    public NativeBannerRequest(@NotNull String unitId, Class clazz, int flags) {
        // clazz is ignored. Only bit 2 of flags picks the view class, otherwise requireNonNull
        // throws: flags 3 works, flags 1 throws.
        super(Objects.requireNonNull(unitId), Objects.requireNonNull((flags & 2) != 0 ? FacebookNativeBannerView.class : null));
        this.adInfo = new AdInfo(unitId, "fb", "native_banner");
        // Must be set before loadAd runs, because loadAd hands it to the load config.
        this.listener = new NativeBannerListener(this);
    }

}
