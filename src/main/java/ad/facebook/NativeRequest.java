package ad.facebook;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;

import ad.binding.AdInfo;

import app.base.BaseAppKt;

import funny.library.ad.facebook.FacebookNativeView;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Ad request.
 */
public final class NativeRequest extends BaseFacebookRequest<NativeAd> {
    public final NativeListener listener;
    public NativeAd nativeAd;

    @NotNull
    public final AdInfo adInfo;

    @NotNull
    @Override
    public final AdInfo getAdInfo() {
        return this.adInfo;
    }

    @Override
    public void loadAd(String unitId) {
        NativeAd nativeAd = new NativeAd(BaseAppKt.getAppContext(), unitId);
        this.nativeAd = nativeAd;
        nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                .withAdListener(listener)
                .build());
    }

    public NativeRequest(@NotNull String unitId) {
        this(unitId, null, 2);
    }

    public NativeRequest(@NotNull String unitId, Class clazz, int flags) {
        // clazz is ignored. Only bit 2 of flags picks the view class, otherwise requireNonNull
        // throws: flags 2 works, flags 0 throws.
        super(Objects.requireNonNull(unitId), Objects.requireNonNull((flags & 2) != 0 ? FacebookNativeView.class : null));
        this.adInfo = new AdInfo(unitId, "fb", "native");
        // Must be set before loadAd runs, because loadAd hands it to the load config.
        this.listener = new NativeListener(this);
    }

}
