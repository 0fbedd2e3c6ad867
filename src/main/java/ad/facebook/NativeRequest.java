/*
 * Loads a native ad for one unit id. request calls loadAd on the background handler, since
 * runsOnMainThread keeps the default false. loadAd replaces nativeAd with a new ad and attaches
 * NativeListener, which reads that field on completion.
 */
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
        super(Objects.requireNonNull(unitId), FacebookNativeView.class);
        this.adInfo = new AdInfo(unitId, "fb", "native");
        // The listener keeps this request so its callbacks can reach adInfo and nativeAd.
        this.listener = new NativeListener(this);
    }

}
