package funny.library.ad.admob;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ad.binding.AdEventDispatcher;
import ad.binding.AdInfo;

import funny.library.ad.core.BaseAdView;

import g.b.k.t;

import h.f.b.a.a.r.b;
import h.f.b.a.a.r.k_2;
import h.f.b.a.a.r.l;
import h.f.b.a.f.a.o1;
import h.f.b.a.f.a.o3;

import inmix.voice.master.R;

import java.util.List;

/**
 * Inflates am_native_ad_layout into the holder and registers each asset view on an l built in
 * code.
 */
public class AdmobNativeView extends BaseAdView<k_2> {

    public final int layoutId = R.layout.am_native_ad_layout;

    public l nativeView;

    @Override
    public boolean bindAdView(ViewGroup holder, k_2 adView) {
        ViewGroup parent;
        if (holder != null) {
            // The holder is passed as root, so the inflated views become its children and the
            // findViewById calls below find them.
            View.inflate(holder.getContext(), layoutId, holder);

            Context context = holder.getContext();
            l nativeAdView = new l(context);

            // The layout must supply these ids with these view types. Otherwise the cast or the
            // first call on the view fails.
            FrameLayout adChoices = (FrameLayout) holder.findViewById(R.id.ad_choices);
            // ad_choices is cleared first so the new l is its only child.
            adChoices.removeAllViews();
            adChoices.addView(nativeAdView);

            FrameLayout adCover = (FrameLayout) holder.findViewById(R.id.ad_cover);
            b mediaView = new b(context);
            nativeAdView.setMediaView(mediaView);
            adCover.addView(mediaView);

            TextView title = (TextView) holder.findViewById(R.id.ad_title);
            // adView must be an o3 at runtime, or this cast throws ClassCastException.
            o3 nativeAd = (o3) adView;
            String headline;
            // Each text asset falls back to null on RemoteException, which setText shows as empty
            // text.
            try {
                headline = nativeAd.a.e();
            } catch (RemoteException e) {
                t.B4("", e);
                headline = null;
            }
            title.setText(headline);
            nativeAdView.setHeadlineView(title);

            TextView body = (TextView) holder.findViewById(R.id.ad_body);
            String bodyText;
            try {
                bodyText = nativeAd.a.g();
            } catch (RemoteException e) {
                t.B4("", e);
                bodyText = null;
            }
            body.setText(bodyText);
            nativeAdView.setBodyView(body);

            ImageView adIcon = (ImageView) holder.findViewById(R.id.ad_icon);
            o1 icon = nativeAd.c;
            Drawable iconDrawable;
            // Without an icon drawable the icon view is hidden and never registered.
            if (icon != null && (iconDrawable = icon.b_3) != null) {
                adIcon.setImageDrawable(iconDrawable);
                nativeAdView.setIconView(adIcon);
            } else {
                adIcon.setVisibility(View.GONE);
            }

            Button adAction = (Button) holder.findViewById(R.id.ad_action);
            String actionText;
            try {
                actionText = nativeAd.a.i();
            } catch (RemoteException e) {
                t.B4("", e);
                actionText = null;
            }
            adAction.setText(actionText);
            nativeAdView.setCallToActionView(adAction);

            // Called only after every asset view has been set on nativeAdView.
            nativeAdView.setNativeAd(adView);

            List<View> touchableList = h.f.d.t.q(adTag, title, body, adIcon, mediaView, adAction);
            // adTag is not in this array, so it never loses its handlers here.
            View[] assetViews = {title, body, adIcon, mediaView, adAction};
            // Views missing from the touchable list lose their click and touch handling.
            for (View assetView : assetViews) {
                if (!touchableList.contains(assetView)) {
                    assetView.setClickable(false);
                    assetView.setOnTouchListener(null);
                    assetView.setOnClickListener(null);
                }
            }
            // Kept so destroyAd can destroy this view's g_3 as well as the ad itself.
            nativeView = nativeAdView;
            parent = holder;
        } else {
            parent = null;
        }
        return parent != null;
    }

    @Override
    public void destroyAd(k_2 ad) {
        if (nativeView != null) {
            try {
                nativeView.g_3.destroy();
            } catch (RemoteException e) {
                t.B4("Unable to destroy native ad view", e);
            }
        }
        if (ad != null) {
            o3 nativeAd = (o3) ad;
            try {
                nativeAd.a.destroy();
            } catch (RemoteException e) {
                t.B4("", e);
            }
        }
        AdInfo adInfo = adConfig;
        if (adInfo != null) {
            AdEventDispatcher.INSTANCE.postFailed(adInfo);
        }
    }
}
