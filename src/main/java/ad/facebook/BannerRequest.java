/*
 * Loads a banner ad view for one unit id and reports its outcome and events.
 * BaseFacebookRequest.request calls loadAd on the main handler, and loadAd creates a fresh AdView
 * and keeps it in adView. The shared listener then hands that view to onSuccess; on error it calls
 * onFailure, destroys the view and clears the field. Clicks and impressions go to
 * AdEventDispatcher as click and show.
 */
package ad.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import ad.binding.AdEventDispatcher;
import ad.binding.AdInfo;

import app.base.BaseAppKt;

import funny.library.ad.facebook.FacebookBannerView;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Ad request.
 */
public final class BannerRequest extends BaseFacebookRequest<AdView> {
    public final AdSize adSize;
    /**
     * Replaced on each loadAd and set to null after an error; onAdLoaded reads this field rather
     * than the callback argument.
     */
    public AdView adView;
    public final AdListener listener;
    @NotNull
    public final AdInfo adInfo;
    public final boolean onMainThread;

    @NotNull
    @Override
    public final AdInfo getAdInfo() {
        return this.adInfo;
    }

    @Override
    public void loadAd(String unitId) {
        AdView adView = new AdView(BaseAppKt.getAppContext(), unitId, this.adSize);
        this.adView = adView;
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(this.listener).build());
    }

    @Override
    public boolean runsOnMainThread() {
        return onMainThread;
    }

    public BannerRequest(@NotNull String unitId, @NotNull AdSize adSize) {
        super(Objects.requireNonNull(unitId), FacebookBannerView.class);
        this.adSize = adSize;
        this.adInfo = new AdInfo(unitId, "fb", "banner");
        this.listener = new AdListener() {

            public void onAdClicked(@Nullable Ad adData) {
                AdEventDispatcher.INSTANCE.postClick(getAdInfo());
            }

            public void onError(@Nullable Ad adData, @Nullable AdError adError) {
                // onFailure logs the failure and removes this request from AdRequest.cache,
                // letting a later load send the unit again.
                onFailure(adError != null ? adError.getErrorCode() : null, adError != null ? adError.getErrorMessage() : null);
                AdView view = BannerRequest.this.adView;
                if (view != null) {
                    view.destroy();
                }

                BannerRequest.this.adView = null;
            }

            public void onAdLoaded(@Nullable Ad adData) {
                AdView view = BannerRequest.this.adView;
                if (view != null) {
                    onSuccess(view);
                } else {
                    // A load with no view held goes through the same error path, using the code
                    // and message of NULL_DATA_ERROR.
                    onError(adData, FacebookConstants.NULL_DATA_ERROR);
                }

            }

            public void onLoggingImpression(@Nullable Ad adData) {
                AdEventDispatcher.INSTANCE.postShow(getAdInfo());
            }
        };
        // Banner loads run on the main handler, because runsOnMainThread() returns this flag.
        this.onMainThread = true;
    }


}
