/*
 * Binds an AdMob UnifiedNativeAd into the holder that BaseAdView supplies. The ad's headline,
 * body, icon and call-to-action are copied into the inflated views, and each view is registered on
 * the UnifiedNativeAdView before setNativeAd is called. CommonUtils.collectNativeAdViews, given
 * adTag, decides which asset views keep their click handling. destroyAd releases the kept view,
 * then the ad, then posts a close event.
 */
package funny.library.ad.admob;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ad.binding.AdEventDispatcher;
import ad.binding.AdInfo;

import funny.library.ad.core.BaseAdView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import inmix.voice.master.R;

import java.util.List;

/**
 * Inflates am_native_ad_layout into the holder and registers each asset view on a
 * UnifiedNativeAdView built in code.
 */
public class AdmobNativeView extends BaseAdView<UnifiedNativeAd> {

    public final int layoutId = R.layout.am_native_ad_layout;

    /**
     * Holds the view from the most recent bind that had a non-null holder, and stays null
     * otherwise.
     */
    public UnifiedNativeAdView nativeView;

    @Override
    public boolean bindAdView(ViewGroup holder, UnifiedNativeAd adView) {
        ViewGroup parent;
        if (holder != null) {
            // Attaching to holder makes the layout's views its children, so the findViewById
            // lookups below find them.
            View.inflate(holder.getContext(), layoutId, holder);

            Context context = holder.getContext();
            UnifiedNativeAdView nativeAdView = new UnifiedNativeAdView(context);

            // The casts depend on ad_choices and ad_cover being FrameLayouts in that layout.
            FrameLayout adChoices = (FrameLayout) holder.findViewById(R.id.ad_choices);
            // ad_choices is cleared first so the new UnifiedNativeAdView is its only child.
            adChoices.removeAllViews();
            adChoices.addView(nativeAdView);

            FrameLayout adCover = (FrameLayout) holder.findViewById(R.id.ad_cover);
            MediaView mediaView = new MediaView(context);
            nativeAdView.setMediaView(mediaView);
            adCover.addView(mediaView);

            TextView title = (TextView) holder.findViewById(R.id.ad_title);
            String headline = adView.getHeadline();
            title.setText(headline);
            nativeAdView.setHeadlineView(title);

            TextView body = (TextView) holder.findViewById(R.id.ad_body);
            String bodyText = adView.getBody();
            body.setText(bodyText);
            nativeAdView.setBodyView(body);

            ImageView adIcon = (ImageView) holder.findViewById(R.id.ad_icon);
            NativeAd.Image icon = adView.getIcon();
            Drawable iconDrawable;
            // With no icon or no drawable, the icon view is hidden with GONE and never registered
            // as the icon view.
            if (icon != null && (iconDrawable = icon.getDrawable()) != null) {
                adIcon.setImageDrawable(iconDrawable);
                nativeAdView.setIconView(adIcon);
            } else {
                adIcon.setVisibility(View.GONE);
            }

            Button adAction = (Button) holder.findViewById(R.id.ad_action);
            String actionText = adView.getCallToAction();
            adAction.setText(actionText);
            nativeAdView.setCallToActionView(adAction);

            // Set last, so every asset view registered above is in place when the ad is attached.
            nativeAdView.setNativeAd(adView);

            List<View> touchableList = app.android.util.CommonUtils.collectNativeAdViews(adTag, title, body, adIcon, mediaView, adAction);
            // The same five views passed to collectNativeAdViews are checked against its result.
            View[] assetViews = {title, body, adIcon, mediaView, adAction};
            // Views missing from the touchable list lose their click and touch handling.
            for (View assetView : assetViews) {
                if (!touchableList.contains(assetView)) {
                    assetView.setClickable(false);
                    assetView.setOnTouchListener(null);
                    assetView.setOnClickListener(null);
                }
            }
            // Kept so destroyAd can destroy this view as well as the ad itself.
            nativeView = nativeAdView;
            parent = holder;
        } else {
            parent = null;
        }
        // False only when the holder is null, in which case nothing is inflated.
        return parent != null;
    }

    @Override
    public void destroyAd(UnifiedNativeAd ad) {
        // nativeView is null when no bind had a holder, so it is skipped in that case.
        if (nativeView != null) {
            nativeView.destroy();
        }
        if (ad != null) {
            ad.destroy();
        }
        AdInfo adInfo = adConfig;
        if (adInfo != null) {
            AdEventDispatcher.INSTANCE.postClose(adInfo);
        }
    }
}
