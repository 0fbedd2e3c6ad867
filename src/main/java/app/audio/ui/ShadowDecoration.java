package app.audio.ui;

import android.content.Context;

import app.ui.loading.DividerDrawable;
import app.android.util.CommonUtils;

import androidx.recyclerview.widget.DividerItemDecoration;

public final class ShadowDecoration extends DividerItemDecoration {
    /** The five-argument form Kotlin callers use (context, dark, light, shadow factor, left offset). */
    public ShadowDecoration(Context context, int i, int i2, float f, float f2) {
        this(context, i, i2, f, f2, 0.0f, 32);
    }

    // Bits of i3 mark the float arguments that were left at their defaults
    public ShadowDecoration(Context context, int i, int i2, float f, float f2, float f3, int i3) {
        super(context, 1);
        float f4;
        float f5;
        if ((i3 & 8) != 0) {
            f = 0.0f;
        }
        // Bit 32 makes f3 fall back to 0.5 dp; bit 16 sends f2 to 0.
        if ((i3 & 32) != 0) {
            f4 = CommonUtils.dpToPxFloat(0.5f);
        } else {
            f4 = f3;
        }
        if ((i3 & 16) != 0) {
            f5 = 0.0f;
        } else {
            f5 = f2;
        }
        // A nonzero f lightens the first colour and darkens the second; zero keeps both unchanged.
        int i4 = f != 0.0f ? CommonUtils.lightenColor(i, f) : i;
        int i5 = f != 0.0f ? CommonUtils.darkenColor(i2, f) : i2;
        setDrawable(new DividerDrawable(i4, i5, f5, f4));
    }
}
