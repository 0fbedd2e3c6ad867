/*
 * Builds the layered round icons that BadgeDrawable draws. createBadge layers a state-list
 * background under a state-list icon centered by an inset. The background is a white disc with an
 * accent dot when checked and a left-to-right gradient oval otherwise, and the icon is
 * accent-tinted when checked. createBadge reads resources through BaseAppKt.getAppContext, so it
 * needs the application attached. The accent color and pro bitmap are loaded once in the static
 * initializer.
 */
package app.ui.loading;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

import app.base.BaseAppKt;
import app.permission.AppUtils;
import app.permission.ColorPalette;
import app.permission.Logger;
import app.resources.ColorIds;
import app.resources.DrawableIds;

import app.android.util.CommonUtils;

public final class ProIconFactory {

    public static final int accentColor;

    public static final Bitmap proBadgeBitmap;

    public static final LayerDrawable createBadge(int iconId, int lastIconId, boolean isChecked, int minWidth) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setSize(minWidth, minWidth);
        // Each call takes a new root color from the palette, and the gradient runs from a lighter
        // to a darker variant of it, each shifted by 0.4.
        int rootColor = ColorPalette.INSTANCE.nextColor();
        int start = CommonUtils.lightenColor(rootColor, 0.4f);
        int end = CommonUtils.darkenColor(rootColor, 0.4f);
        Logger.log("ColorValue", "start=" + String.format("%x", start) + " end=" + String.format("%x", end));
        gradientDrawable.setColors(new int[]{start, end});

        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);

        // white circle with a small accent-colored dot at the top-right
        Drawable[] circleArray = new Drawable[2];

        GradientDrawable circleDrawable = new GradientDrawable();
        circleDrawable.setShape(GradientDrawable.OVAL);
        circleDrawable.setSize(minWidth, minWidth);
        circleDrawable.setColor(Color.WHITE);
        circleArray[0] = circleDrawable;

        Resources resources = BaseAppKt.getAppContext().getResources();
        GradientDrawable colorDrawable = new GradientDrawable();
        colorDrawable.setShape(GradientDrawable.OVAL);
        // The accent dot is a seventh of the width, which is 12 pixels for a minWidth of 84.
        int circleWidth = minWidth / 7;
        colorDrawable.setSize(circleWidth, circleWidth);
        colorDrawable.setColor(CommonUtils.getColor(ColorIds.colorAccent));
        Bitmap bitmap = CommonUtils.toBitmap(colorDrawable);

        Drawable icon2 = new BitmapDrawable(resources, bitmap);
        ((BitmapDrawable) icon2).setGravity(Gravity.END | Gravity.TOP);
        circleArray[1] = icon2;

        Drawable bg = CommonUtils.createStateList(new Drawable[]{new LayerDrawable(circleArray), gradientDrawable}, new int[]{android.R.attr.state_checked, 0});

        // icon with an accent-tinted variant for the checked state
        Drawable tempIcon = CommonUtils.getDrawable(iconId).mutate();
        Drawable icon = CommonUtils.getDrawable(lastIconId).mutate();
        int color = CommonUtils.getColor(ColorIds.colorAccent);
        icon = CommonUtils.tintDrawable(icon, color);

        Drawable topIcon = CommonUtils.createStateList(new Drawable[]{icon, tempIcon}, new int[]{android.R.attr.state_checked, 0});

        // The inset centers the icon in the badge: a minWidth of 84 and a 48 pixel icon give 18 on
        // each side.
        topIcon = new InsetDrawable(topIcon, (minWidth - topIcon.getIntrinsicWidth()) / 2);
        ((InsetDrawable) topIcon).setLevel(10000);

        return new BadgeDrawable(new Drawable[]{bg, topIcon}, isChecked, minWidth);
    }

    public static LayerDrawable createBadge(int iconId, int lastIconId, boolean isChecked, int minWidth, int defaultsMask) {
        // Bit 2 reuses iconId for the checked state. Bit 8 replaces minWidth with 12 percent of
        // the screen width, which is 129 pixels on a 1080 pixel screen.
        if ((defaultsMask & 2) != 0) {
            lastIconId = iconId;
        }
        if ((defaultsMask & 8) != 0) {
            minWidth = (int) (AppUtils.getScreenWidth() * 0.12f);
        }
        return createBadge(iconId, lastIconId, isChecked, minWidth);
    }

    static {
        // Alpha 180 of 255 makes the band behind the pro icon partly see-through.
        accentColor = CommonUtils.withAlpha(CommonUtils.getColor(ColorIds.colorAccent), 180);
        proBadgeBitmap = CommonUtils.decodeBitmap(DrawableIds.icon_pro);
    }
}
