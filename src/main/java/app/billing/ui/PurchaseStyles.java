/*
 * Styling helpers shared by both billing adapters: a lazily held card color array, one date-time
 * format and one reusable Date for purchase times, and a pressed/normal card background built from
 * a base color. It also maps a SkuDetails type and period to a title string resource or to a
 * period code.
 */
package app.billing.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.text.DateFormat;
import java.util.Date;

import app.android.util.CommonUtils;
import com.android.billingclient.api.SkuDetails;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseStyles {

    /**
     * Holds CardColorsLoader.INSTANCE; getCardColors casts its value to int[].
     */
    public static final Lazy cardColors = CommonUtils.lazy(CardColorsLoader.INSTANCE);

    /**
     * Uses the default locale's date-time style, fixed once when the class loads.
     */
    public static final DateFormat dateFormat = DateFormat.getDateTimeInstance();

    public static final Date sharedDate = new Date();

    /**
     * The normal state is a rectangle with 4dp corners and a gradient from the darkened color on
     * the right to the lightened one on the left. The pressed state is a flat darkened rectangle
     * with no corner radius. Both shades move the base color by 0.4.
     */
    public static final Drawable createCardBackground(int color) {
        int lightColor = CommonUtils.lightenColor(color, 0.4f);
        int darkColor = CommonUtils.darkenColor(color, 0.4f);

        GradientDrawable enabledDrawable = new GradientDrawable();
        enabledDrawable.setShape(GradientDrawable.RECTANGLE);
        enabledDrawable.setCornerRadius(CommonUtils.dpToPxFloat(4f));
        enabledDrawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
        enabledDrawable.setColors(new int[]{darkColor, lightColor});

        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setShape(GradientDrawable.RECTANGLE);
        pressedDrawable.setColor(darkColor);

        // Drawables pair with states by index: the pressed entry comes first, then the entry
        // marked 0.
        return CommonUtils.createStateList(new Drawable[]{pressedDrawable, enabledDrawable},
                                           new int[]{android.R.attr.state_pressed, 0});
    }

    /**
     * "inapp" maps to lifelong, and subscriptions with period P1M, P3M, P6M or P1Y map to the
     * matching title. Anything else, including P1W or an unknown type, falls back to one_week. For
     * example, type "subs" with period "P6M" gives six_months.
     */
    public static final String getTitle(SkuDetails skuDetails) {
        return CommonUtils.getString(
                (Intrinsics.areEqual(skuDetails.getType(), "inapp"))
                        ? StringResources.lifelong
                        : Intrinsics.areEqual(skuDetails.getType(), "subs") &&
                        Intrinsics.areEqual(skuDetails.getSubscriptionPeriod(), "P1M")
                        ? StringResources.one_month
                        : Intrinsics.areEqual(skuDetails.getType(), "subs") &&
                        Intrinsics.areEqual(skuDetails.getSubscriptionPeriod(), "P3M")
                        ? StringResources.three_months
                        : Intrinsics.areEqual(skuDetails.getType(), "subs") &&
                        Intrinsics.areEqual(skuDetails.getSubscriptionPeriod(), "P6M")
                        ? StringResources.six_months
                        : Intrinsics.areEqual(skuDetails.getType(), "subs") &&
                        Intrinsics.areEqual(skuDetails.getSubscriptionPeriod(), "P1Y")
                        ? StringResources.one_year
                        : StringResources.one_week
        );
    }

    public static final int[] getCardColors() {
        return (int[]) cardColors.getValue();
    }

    /**
     * Returns "inapp" for one-time items, otherwise the subscription period, such as "P1M".
     */
    public static final String getPeriodCode(SkuDetails skuDetails) {
        // A null type throws NullPointerException in this switch; every type other than "inapp"
        // returns the period.
        switch (skuDetails.getType()) {
            case "inapp":
                return "inapp";
            default:
                // subscription 时代表订阅周期
                return skuDetails.getSubscriptionPeriod();
        }
    }
}
