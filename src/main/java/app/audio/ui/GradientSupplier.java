/*
 * Builds the vertical stroke gradient for the loading bars, from y 0 to the given height, clamped
 * beyond it; each invoke call creates a new LinearGradient.
 */
package app.audio.ui;

import android.graphics.LinearGradient;
import android.graphics.Shader;

public final class GradientSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int color;
    public final int height;

    public GradientSupplier(int height, int color) {
        super(0);
        this.height = height;
        this.color = color;
    }

    @Override
    public Object invoke() {
        // The first stop is a fixed colour and the second is the supplied colour.
        return new LinearGradient(0.0f, 0.0f, 0.0f, (float) this.height, new int[]{-16711681, this.color}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
    }
}
