/*
 * GradientDrawable drawn as an oval (shape 1) whose intrinsic width and height both equal the
 * given size, so it measures as a square.
 */
package app.recorder;

import android.graphics.drawable.GradientDrawable;

public final class RoundShapeDrawable extends GradientDrawable {
    public final int size;

    public RoundShapeDrawable(int size) {
        super();
        this.size = size;
        setShape(1);
    }

    @Override
    public int getIntrinsicHeight() {
        return this.size;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }
}
