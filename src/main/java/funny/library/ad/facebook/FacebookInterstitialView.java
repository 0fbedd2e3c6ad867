/*
 * Shows a preloaded Facebook interstitial full screen instead of placing it in a container.
 */
package funny.library.ad.facebook;

import android.view.ViewGroup;

import com.facebook.ads.InterstitialAd;

import funny.library.ad.core.BaseAdView;

public final class FacebookInterstitialView extends BaseAdView {

  @Override
  public boolean bindAdView(ViewGroup adContainer, Object adDatas) {
    boolean result = false;
    InterstitialAd interstitialAd = (InterstitialAd) adDatas;
    // The container is ignored; an ad that is not loaded or is invalidated is not shown, and false
    // is returned.
    if (interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
      interstitialAd.show();
      result = true;
    }
    return result;
  }
}
