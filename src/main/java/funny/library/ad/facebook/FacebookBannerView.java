package funny.library.ad.facebook;

import android.view.ViewGroup;

import ad.binding.AdEventDispatcher;
import ad.binding.AdInfo;

import com.facebook.ads.AdView;

import funny.library.ad.core.BaseAdView;

/**
 * Attaches the preloaded banner to the container; destroying it also posts a close event for this
 * view's ad config.
 */
public final class FacebookBannerView extends BaseAdView {

  @Override
  public boolean bindAdView(ViewGroup adContainer, Object adDatas) {
    AdView adView = (AdView) adDatas;
    boolean result;
    if (adContainer != null) {
      adContainer.addView(adView);
    }
    // Success means only that a container existed; a null container leaves the banner unattached
    // and returns false.
    result = adContainer != null;
    return result;
  }

  @Override
  public void destroyAd(Object adDatas) {
    AdView adView = (AdView) adDatas;
    if (adView != null) {
      adView.destroy();
    }
    AdInfo adInfo = this.adConfig;
    if (adInfo != null) {
      AdEventDispatcher.INSTANCE.postClose(adInfo);
    }
  }
}
