/*
 * Builds the view for a loaded Facebook native banner ad: it inflates a layout into a new
 * NativeAdLayout, adds the ad options view, and fills the title, social context, sponsored label
 * and call-to-action from the ad. It then registers the layout and the clickable views with the ad
 * and only after that adds the layout to the container. The ad tag set on the base view can take
 * the title, icon or action out of the clickable set. destroyAd releases the ad and posts a close
 * event for the view's ad config.
 */
package funny.library.ad.facebook;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.res.LayoutIds;
import app.ads.res.ViewIds;
import ad.binding.AdEventDispatcher;
import ad.binding.AdInfo;
import app.permission.Logger;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import funny.library.ad.core.BaseAdView;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public class FacebookNativeBannerView extends BaseAdView {

  /**
   * Layout inflated on every bind; it must contain the ad choices container, title, social
   * context, sponsored label, icon and action views looked up below.
   */
  public final int layoutResId = LayoutIds.fb_native_banner_ad_layout;

  @Override
  public boolean bindAdView(ViewGroup adContainer, Object adDatas) {
    boolean result = false;
    NativeBannerAd nativeBannerAd = (NativeBannerAd) adDatas;
    // When the container is non-null, adDatas must be a non-null NativeBannerAd, since it is cast
    // and queried here; a null container, an unloaded ad or an invalidated ad binds nothing and
    // returns false.
    if (adContainer != null && nativeBannerAd.isAdLoaded() && !nativeBannerAd.isAdInvalidated()) {
      // Create a NativeAdLayout and add native ad view to it.
      NativeAdLayout adView = new NativeAdLayout(adContainer.getContext());
      // Passing the layout as root attaches the inflated views to it, so the lookups below search
      // inside it.
      View.inflate(adContainer.getContext(), layoutResId, adView);
      // Drops any earlier view registration of this ad before the new layout is registered further
      // down.
      nativeBannerAd.unregisterView();
      Context context = adView.getContext();
      RelativeLayout adChoicesContainer =
          adView.findViewById(ViewIds.ad_choices_container);
      AdOptionsView adOptionsView =
          new AdOptionsView(context, nativeBannerAd, adView);
      // Cleared first so the options view ends up as the only child of the container.
      adChoicesContainer.removeAllViews();
      adChoicesContainer.addView(adOptionsView, 0);
      // Create native UI using the ad metadata.
      TextView nativeAdTitle = adView.findViewById(ViewIds.ad_title);
      TextView nativeAdSocialContext =
          adView.findViewById(ViewIds.native_ad_social_context);
      TextView nativeAdSponsoredLabel =
          adView.findViewById(ViewIds.native_ad_sponsored_label);
      AdIconView nativeAdIconView = adView.findViewById(ViewIds.ad_icon);
      Button nativeAdCallToAction = adView.findViewById(ViewIds.ad_action);

      // Set the Text.
      nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
      // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no call
      // to action.
      nativeAdCallToAction
          .setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
      nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
      nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
      nativeAdSponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
      String adTag = this.adTag;
      ArrayList<View> clickableViews = CollectionsKt.arrayListOf(new View[] {
          nativeAdTitle,
          nativeAdIconView,
          nativeAdCallToAction
      });
      // Views whose name appears in the ad tag are left out of the clickable views.
      for (Pair<String, View> pair : CollectionsKt.arrayListOf(new Pair[] {
          new Pair<>("title", nativeAdTitle),
          new Pair<>("icon", nativeAdIconView),
          new Pair<>("action", nativeAdCallToAction)
      })) {
        String location = pair.getFirst();
        View view = pair.getSecond();
        // The match is a case-insensitive substring test: an ad tag of "TitleAction" removes the
        // title and the call-to-action and leaves only the icon clickable, while a null tag keeps
        // all three.
        if (adTag != null && kotlin.text.StringsKt.contains(adTag, location, true)) {
          String format = "NativeAdView," + location + "不可点击";
          Logger.log("AdLoader", format);
          clickableViews.remove(view);
        }
      }
      // Registration attaches the ad's click handling to the remaining clickable views and uses
      // the icon view for the ad icon.
      nativeBannerAd
          .registerViewForInteraction(adView, nativeAdIconView, clickableViews);
      // The layout is added to the container only once it is filled and registered.
      adContainer.addView(adView);
      result = true;
    }
    return result;
  }

  /**
   * Destroying also posts a close event for the ad config, if one is set, even when the ad is
   * null.
   */
  @Override
  public void destroyAd(Object adDatas) {
    NativeBannerAd nativeBannerAd = (NativeBannerAd) adDatas;
    if (nativeBannerAd != null) {
      // The ad is destroyed before the close event is posted.
      nativeBannerAd.destroy();
    }
    AdInfo adInfo = this.adConfig;
    if (adInfo != null) {
      AdEventDispatcher.INSTANCE.postClose(adInfo);
    }
  }
}
