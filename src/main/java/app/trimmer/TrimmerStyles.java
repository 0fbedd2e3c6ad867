/*
 * Shared drawing resources for the trimmer endpoint buttons: two colours, sizes converted from dp,
 * five rounded GradientDrawables and the plus and minus bitmaps, all built once in the static
 * initializer. TrimmerEndpointController picks among the drawables by touch area, and drawIcon
 * draws a bitmap centred in a rectangle.
 */
package app.trimmer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;

import app.android.util.CommonUtils;

import funny.effect.sounds.trimmer.TrimmerView;

import inmix.voice.master.R;

public final class TrimmerStyles {

    public static final TrimmerStyles INSTANCE = new TrimmerStyles();
    public static final int primaryColor = CommonUtils.getColor(R.color.colorPrimaryLight);
    /**
     * Same colour as the trimmer handle, so pressed gradients match it.
     */
    public static final int accentColor;
    public static final float smallSize;
    public static final float largeSize;
    public static final float mediumSize;
    public static final float cornerRadius;
    public static final GradientDrawable primaryBackground;
    public static final GradientDrawable gradientPrimaryAccent;
    public static final GradientDrawable symmetricGradient;
    public static final GradientDrawable gradientAccentPrimary;
    public static final GradientDrawable accentBackground;
    public static final Bitmap minusIcon;
    public static final Bitmap plusIcon;
    public static final RectF iconBounds;

    static {
        accentColor = TrimmerView.handleColor;
        smallSize = CommonUtils.dpToPxFloat(36.0F);
        largeSize = CommonUtils.dpToPxFloat(48.0F);
        mediumSize = CommonUtils.dpToPxFloat(30.0F);
        cornerRadius = CommonUtils.dpToPxFloat(2.0F);

        GradientDrawable primary = new GradientDrawable();
        primary.setCornerRadius(cornerRadius);
        primary.setColor(primaryColor);
        primaryBackground = primary;

        // RIGHT_LEFT puts the first colour at the right edge, so this gradient has accent on the
        // left, under the pressed minus area.
        GradientDrawable primaryAccent = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
                new int[]{primaryColor, accentColor});
        primaryAccent.setCornerRadius(cornerRadius);
        gradientPrimaryAccent = primaryAccent;

        // Accent peaks in the middle for a centre press.
        GradientDrawable symmetric = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{primaryColor, accentColor, primaryColor});
        symmetric.setCornerRadius(cornerRadius);
        symmetricGradient = symmetric;

        // Accent on the right, under the pressed plus area.
        GradientDrawable accentPrimary = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
                new int[]{accentColor, primaryColor});
        accentPrimary.setCornerRadius(cornerRadius);
        gradientAccentPrimary = accentPrimary;

        GradientDrawable accent = new GradientDrawable();
        accent.setCornerRadius(cornerRadius);
        accent.setColor(accentColor);
        accentBackground = accent;

        minusIcon = CommonUtils.decodeBitmap(R.drawable.icon_minus);
        plusIcon = CommonUtils.decodeBitmap(R.drawable.icon_plus);
        iconBounds = new RectF();
    }

    public final void drawIcon(Canvas canvas, RectF bounds, Bitmap icon) {
        // Starting from an empty rect at the bounds' centre and insetting by minus half the bitmap
        // size grows it to the bitmap's own size: a 24 by 16 icon centred at (50, 30) fills 38 to
        // 62 by 22 to 38, so the size of the bounds never scales the icon.
        iconBounds.setEmpty();
        iconBounds.offsetTo(bounds.centerX(), bounds.centerY());
        iconBounds.inset(-icon.getWidth() / 2.0F, -icon.getHeight() / 2.0F);
        canvas.drawBitmap(icon, null, iconBounds, null);
    }

}
