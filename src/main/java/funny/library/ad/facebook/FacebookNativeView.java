/*
 * Builds the view for a loaded Facebook native ad: it inflates a layout into a new NativeAdLayout,
 * adds the ad options view and a newly created MediaView for the cover, and fills the headline,
 * sponsored label, body, social context and call-to-action text. It then registers the media, icon
 * and clickable views with the ad before adding the layout to the container. The clickable views
 * come from CommonUtils.collectNativeAdViews, which receives the ad tag and five views. destroyAd
 * releases the ad and posts a close event for the view's ad config.
 */
package funny.library.ad.facebook;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.res.LayoutIds;
import app.ads.res.ViewIds;
import ad.binding.AdEventDispatcher;
import ad.binding.AdInfo;

import app.android.util.CommonUtils;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import funny.library.ad.core.BaseAdView;

import java.util.List;

public class FacebookNativeView extends BaseAdView {

  /**
   * Layout inflated on each bind; it must contain the ad choices, cover, title, sponsored, body,
   * social, icon and action views looked up below, with the icon being a MediaView.
   */
  public final int layoutResId = LayoutIds.fb_native_ad_layout;

  @Override
  public boolean bindAdView(ViewGroup adContainer, Object adDatas) {
    boolean result = false;
    NativeAd nativeAd = (NativeAd) adDatas;
    // A null container returns false without touching adDatas; otherwise adDatas must be a
    // non-null NativeAd, and an unloaded or invalidated ad also returns false.
    if (adContainer != null) {
      if (nativeAd.isAdLoaded() && !nativeAd.isAdInvalidated()) {
        // Create a NativeAdLayout and add native ad view to it.
        NativeAdLayout adView = new NativeAdLayout(adContainer.getContext());
        View.inflate(adContainer.getContext(), layoutResId, adView);
        // Clears any earlier registration of this ad before the new layout is registered.
        nativeAd.unregisterView();
        Context context = adView.getContext();
        // Add the AdOptionsView
        FrameLayout adChoicesContainer = adView.findViewById(ViewIds.ad_choices);
        adChoicesContainer.removeAllViews();
        AdOptionsView adOptionsView =
            new AdOptionsView(context, nativeAd, adView);
        adChoicesContainer.addView(adOptionsView, 0);
        FrameLayout adCover = adView.findViewById(ViewIds.ad_cover);
        // The media view is created here rather than found in the layout, so the cover frame only
        // needs to be an empty container; registration below uses it as the ad's media view.
        MediaView mediaView = new MediaView(context);
        adCover.addView(mediaView);
        TextView nativeAdTitle = adView.findViewById(ViewIds.ad_title);
        nativeAdTitle.setText(nativeAd.getAdHeadline());
        TextView nativeAdSponsored =
            adView.findViewById(ViewIds.ad_sponsored);
        nativeAdSponsored.setText(nativeAd.getSponsoredTranslation());
        TextView nativeAdBody = adView.findViewById(ViewIds.ad_body);
        nativeAdBody.setText(nativeAd.getAdBodyText());
        TextView nativeAdSocial = adView.findViewById(ViewIds.ad_social);
        nativeAdSocial.setText(nativeAd.getAdSocialContext());
        MediaView nativeAdIconView = adView.findViewById(ViewIds.ad_icon);
        Button nativeAdCallToAction =
                adView.findViewById(ViewIds.ad_action);
        // Visibility is not changed here, unlike in the banner view, so the button keeps whatever
        // visibility the layout gives it.
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        String adTag = this.adTag;
        // The returned list decides which of the title, body, icon, media and action views respond
        // to clicks.
        List<View> clickableViews = CommonUtils.collectNativeAdViews(
                adTag,
                nativeAdTitle,
                nativeAdBody,
                nativeAdIconView,
                mediaView,
                nativeAdCallToAction
        );
        nativeAd
            .registerViewForInteraction(adView, mediaView, nativeAdIconView, clickableViews);
        // Added to the container only after registration.
        adContainer.addView(adView);
        result = true;
      }
    }
    return result;
  }

  /**
   * Destroying also posts a close event for the ad config, if one is set, even when the ad is
   * null.
   */
  @Override
  public void destroyAd(Object adDatas) {
    NativeAd nativeAd = (NativeAd) adDatas;
    if (nativeAd != null) {
      nativeAd.destroy();
    }
    AdInfo adInfo = this.adConfig;
    if (adInfo != null) {
      AdEventDispatcher.INSTANCE.postClose(adInfo);
    }
  }
}
