/*
 * Singleton factory for lazy initializers; each invoke returns a new Paint with flags 5,
 * anti-alias plus dither.
 */
package app.ui.loading;

import android.graphics.Paint;

import kotlin.jvm.internal.Lambda;

public final class PaintInitializer extends Lambda implements kotlin.jvm.functions.Function0 {

    @Override
    public Paint invoke() {
        return new Paint(5);
    }

    public static final PaintInitializer INSTANCE = new PaintInitializer();

    public PaintInitializer() {
        super(0);
    }
}
