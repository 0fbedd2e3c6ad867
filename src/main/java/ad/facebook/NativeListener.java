/*
 * Receives load results and events for one NativeRequest. The stored native ad goes to onSuccess.
 * An error is reported through onFailure, and the stored ad is destroyed and cleared. Clicks and
 * impressions become click and show events, and media downloads are ignored.
 */
package ad.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

import ad.binding.AdEventDispatcher;

import org.jetbrains.annotations.Nullable;

public final class NativeListener implements NativeAdListener {

    public final NativeRequest request;

    public NativeListener(NativeRequest request) {
        this.request = request;
    }

    @Override
    public void onAdClicked(Ad adData) {
        AdEventDispatcher.INSTANCE.postClick(request.adInfo);
    }

    @Override
    public void onError(@Nullable Ad adData, @Nullable AdError adError) {
        request.onFailure(adError != null ? adError.getErrorCode() : null,
                adError != null ? adError.getErrorMessage() : null);
        // onFailure has already run, removing the request from AdRequest.cache before the ad is
        // destroyed.
        NativeAdBase nativeAdBase = request.nativeAd;
        if (nativeAdBase != null) {
            nativeAdBase.destroy();
        }

        request.nativeAd = null;
    }

    @Override
    public void onAdLoaded(@Nullable Ad adData) {
        NativeAd nativeAd = request.nativeAd;
        if (nativeAd != null) {
            request.onSuccess(nativeAd);
        } else {
            // A loaded callback with no stored ad reuses onError with NULL_DATA_ERROR.
            onError(adData, FacebookConstants.NULL_DATA_ERROR);
        }
    }

    @Override
    public void onMediaDownloaded(@Nullable Ad adData) {
    }

    @Override
    public void onLoggingImpression(@Nullable Ad adData) {
        AdEventDispatcher.INSTANCE.postShow(request.adInfo);
    }

}
