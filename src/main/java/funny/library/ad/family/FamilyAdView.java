/*
 * Shows an in-house promotion for another app described by a FamilyAdData, but only while that app
 * is not installed. bindAdView inflates a layout straight into the container, fills the cover,
 * title, body, icon and action button, and makes this object the click listener of all five. It
 * also stores the bound data in currentAd, which onClick reads to open the app's store listing and
 * post a click event for the ad config.
 */
package funny.library.ad.family;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.res.LayoutIds;
import app.ads.res.ViewIds;
import ad.binding.AdEventDispatcher;
import ad.binding.AdInfo;
import app.ads.family.FamilyAdData;
import app.permission.AppUtils;

import app.android.util.CommonUtils;

import funny.library.ad.core.BaseAdView;

public final class FamilyAdView extends BaseAdView implements View.OnClickListener {

  /**
   * The last bound ad; it stays null until a bind succeeds, and onClick does nothing while it is
   * null.
   */
  public FamilyAdData currentAd;

  @Override
  public boolean bindAdView(ViewGroup adContainer, Object adDatas) {
    boolean result = false;
    FamilyAdData familyAdData = (FamilyAdData) adDatas;
    if (adContainer != null) {
      // An app that is already installed is not promoted: nothing is inflated and false is
      // returned.
      if (!CommonUtils.isAppInstalled(familyAdData.packageName)) {
        Context context = adContainer.getContext();
        // Inflating with the container as root attaches the layout to it, which is why the views
        // are then found through the container itself.
        View.inflate(context, LayoutIds.family_ad_layout, adContainer);
        // Set before the listeners are attached so any click reaches onClick with this ad.
        currentAd = familyAdData;
        ImageView cover = adContainer.findViewById(ViewIds.ad_cover);
        cover.setImageDrawable(familyAdData.cover);
        cover.setOnClickListener(this);
        TextView title = adContainer.findViewById(ViewIds.ad_title);
        title.setText(familyAdData.title);
        title.setOnClickListener(this);
        TextView body = adContainer.findViewById(ViewIds.ad_body);
        body.setText(familyAdData.body);
        body.setOnClickListener(this);
        ImageView icon = adContainer.findViewById(ViewIds.ad_icon);
        icon.setImageDrawable(familyAdData.icon);
        icon.setOnClickListener(this);
        Button action = adContainer.findViewById(ViewIds.ad_action);
        action.setText(familyAdData.action);
        // With no action color, or when the button background is not a GradientDrawable, the
        // layout's own background color is kept.
        Number actionColor = familyAdData.actionColor;
        if (actionColor != null) {
          int newColor = actionColor.intValue();
          Drawable background = action.getBackground();
          if (!(background instanceof GradientDrawable)) {
            background = null;
          }
          GradientDrawable color = (GradientDrawable) background;
          if (color != null) {
            color.setColor(newColor);
          }
        }
        action.setOnClickListener(this);
        result = true;
      }
    }
    return result;
  }

  @Override
  public void onClick(View v) {
    // A click needs the ad, its package name and its flag all to be non-null; if any is missing
    // nothing happens, not even a click event.
    FamilyAdData familyAdData = this.currentAd;
    if (familyAdData != null) {
      String packageName = familyAdData.packageName;
      if (packageName != null) {
        String flag = familyAdData.flag;
        if (flag != null) {
          Context context = v != null ? v.getContext() : null;
          if (context != null) {
            // Opens the store listing with the fixed source label "Family" and the ad's flag.
            AppUtils.openStoreListing(context, packageName, "Family", flag);
          }
          // The click event is posted even when the view has no context and the store is not
          // opened.
          AdInfo adInfo = this.adConfig;
          if (adInfo != null) {
            AdEventDispatcher.INSTANCE.postClick(adInfo);
          }
        }
      }
    }
  }
}
