/*
 * Requests an AdMob unified native ad for a unit id. request() builds an AdLoader that delivers a
 * loaded ad to onUnifiedNativeAdLoaded, which passes it to onSuccess. Failure, impression and open
 * callbacks go to the AdmobNativeListener created in the constructor. Unlike the other requests
 * here, this class keeps no field holding the loaded ad.
 */
package ad.admob;

import androidx.annotation.NonNull;

import funny.library.ad.admob.AdmobNativeView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import ad.binding.AdInfo;
import ad.binding.AdRequest;

import app.base.BaseAppKt;
import app.base.BaseApplication;

public final class AdmobNativeAd extends AdRequest<UnifiedNativeAd>
        implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    @NonNull
    public final AdmobNativeListener listener;

    @NonNull
    public final AdInfo placement;

    public AdmobNativeAd(@NonNull String code) {
        super(code, AdmobNativeView.class);
        this.placement = new AdInfo(code, "am", "native");
        // The listener holds this request as its owner and uses it both for onFailure and for the
        // placement of show and click events.
        listener = new AdmobNativeListener(this);
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        onSuccess(nativeAd);
    }

    @NonNull
    @Override
    public AdInfo getAdInfo() {
        return placement;
    }

    @Override
    public void request(@NonNull String unitId) {
        com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
        // Test devices must be in the builder before builder.build() runs below.
        AdmobTestIds.addTestDevices(builder);

        com.google.android.gms.ads.AdRequest adRequest = builder.build();

        // Build the ad loader with this ad as native ad listener and the listener as ad listener.
        BaseApplication context = BaseAppKt.getAppContext();
        AdLoader adLoader = new AdLoader.Builder(context, unitId)
                .forUnifiedNativeAd(this)
                .withAdListener(this.listener)
                .build();

        try {
            adLoader.loadAd(adRequest);
        } catch (Exception e) {
            // An exception from loadAd goes through the listener's failure path as code 666.
            listener.onAdFailedToLoad(666);
        }
    }
}
