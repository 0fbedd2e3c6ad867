/*
 * Loads a full-screen interstitial ad for one unit id and reports its result and lifecycle.
 * request runs loadAd on the main handler. loadAd builds a new InterstitialAd with icon, image and
 * video caching and stores it in interstitialAd. The listener passes that stored object to
 * onSuccess, or reports onFailure and destroys it, and maps display, click and dismissal to
 * dispatcher events.
 */
package ad.facebook;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;

import ad.binding.AdEventDispatcher;
import ad.binding.AdInfo;

import app.base.BaseAppKt;

import funny.library.ad.facebook.FacebookInterstitialView;

import java.util.EnumSet;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Ad request.
 */
public final class InterstitialRequest extends BaseFacebookRequest<InterstitialAd> {
  public final AbstractAdListener listener;
  /**
   * Replaced on each loadAd and cleared on error; a dismissal destroys the ad passed to the
   * callback but leaves this field set.
   */
  public InterstitialAd interstitialAd;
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
    InterstitialAd interstitialAd = new InterstitialAd(BaseAppKt.getAppContext(), unitId);
    this.interstitialAd = interstitialAd;
    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
            .withCacheFlags(EnumSet.of(CacheFlag.ICON, CacheFlag.IMAGE, CacheFlag.VIDEO))
            .withAdListener(this.listener)
            .build());
  }

  @Override
  public boolean runsOnMainThread() {
    return onMainThread;
  }

  public InterstitialRequest(@NotNull String unitId) {
    super(Objects.requireNonNull(unitId), FacebookInterstitialView.class);
    this.adInfo = new AdInfo(unitId, "fb", "interstitial");
    // Display posts show, a click posts click, and dismissal destroys the ad and posts close.
    this.listener = new AbstractAdListener() {
      public void onAdClicked(@Nullable Ad adData) {
        AdEventDispatcher.INSTANCE.postClick(getAdInfo());
      }

      public void onInterstitialDisplayed(@Nullable Ad adData) {
        AdEventDispatcher.INSTANCE.postShow(getAdInfo());
      }

      public void onInterstitialDismissed(@Nullable Ad adData) {
        // The callback's own ad object is destroyed here, before the close event is queued.
        if (adData != null) {
          adData.destroy();
        }
        AdEventDispatcher.INSTANCE.postClose(getAdInfo());
      }

      public void onError(@Nullable Ad adData, @Nullable AdError adError) {
        // onFailure removes this request from AdRequest.cache, so a later load can send the unit
        // again.
        onFailure(adError != null ? adError.getErrorCode() : null, adError != null ? adError.getErrorMessage() : null);
        InterstitialAd ad = InterstitialRequest.this.interstitialAd;
        if (ad != null) {
          ad.destroy();
        }
        InterstitialRequest.this.interstitialAd = null;
      }

      public void onAdLoaded(@Nullable Ad adData) {
        InterstitialAd ad = InterstitialRequest.this.interstitialAd;
        if (ad != null) {
          onSuccess(ad);
        } else {
          // With no stored ad, a load goes through onError using NULL_DATA_ERROR, which also
          // clears the field.
          onError(adData, FacebookConstants.NULL_DATA_ERROR);
        }
      }
    };
    // Interstitial loads run on the main handler, because runsOnMainThread() returns this flag.
    this.onMainThread = true;
  }


}
