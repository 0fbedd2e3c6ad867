package app.audio.ui;

import android.content.Context;

import app.ui.loading.DividerDrawable;
import app.android.util.CommonUtils;

import androidx.recyclerview.widget.DividerItemDecoration;

public final class ShadowDecoration extends DividerItemDecoration {
    /** The five-argument form Kotlin callers use (context, dark, light, shadow factor, left offset). */
    public ShadowDecoration(Context context, int darkColor, int lightColor, float shadowFactor, float leftOffset) {
        this(context, darkColor, lightColor, shadowFactor, leftOffset, 0.0f, 32);
    }

    // Bits of defaultsMask mark the float arguments that were left at their defaults
    public ShadowDecoration(Context context, int darkColor, int lightColor, float shadowFactor, float leftOffset, float strokeWidth, int defaultsMask) {
        super(context, VERTICAL);
        float width;
        float startX;
        if ((defaultsMask & 8) != 0) {
            shadowFactor = 0.0f;
        }
        // Bit 32 makes strokeWidth fall back to 0.5 dp; bit 16 sends leftOffset to 0.
        if ((defaultsMask & 32) != 0) {
            width = CommonUtils.dpToPxFloat(0.5f);
        } else {
            width = strokeWidth;
        }
        if ((defaultsMask & 16) != 0) {
            startX = 0.0f;
        } else {
            startX = leftOffset;
        }
        // A nonzero shadowFactor lightens the first colour and darkens the second; zero keeps both unchanged.
        int startColor = shadowFactor != 0.0f ? CommonUtils.lightenColor(darkColor, shadowFactor) : darkColor;
        int endColor = shadowFactor != 0.0f ? CommonUtils.darkenColor(lightColor, shadowFactor) : lightColor;
        setDrawable(new DividerDrawable(startColor, endColor, startX, width));
    }
}
