/*
 * Layer drawable that, when showBadge is set, paints an accent band and the pro icon over the
 * bottom third of its layers. The constructor fixes clipBounds as that third of a minWidth square
 * and iconBounds as a centered rectangle half its size. draw then uses both rectangles with
 * ProIconFactory's shared color and bitmap.
 */
package app.ui.loading;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import app.android.util.CommonUtils;

import kotlin.Lazy;

public final class BadgeDrawable extends LayerDrawable {

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (showBadge) {
            // draw the lower part of a centered accent circle
            int w = getIntrinsicWidth();
            int h = getIntrinsicHeight();
            // Saving and restoring keeps the clip and the translation from applying to the icon
            // drawn afterwards.
            canvas.save();
            canvas.clipRect(clipBounds);
            canvas.translate(w / 2f, h / 2f);
            ((Paint) circlePaint.getValue()).setColor(ProIconFactory.accentColor);
            canvas.drawCircle(0f, 0f, w / 2f, (Paint) circlePaint.getValue());
            canvas.restore();
            // draw the pro icon
            canvas.drawBitmap(ProIconFactory.proBadgeBitmap, null, iconBounds, null);
        }
    }

    public final boolean showBadge;

    public final Rect clipBounds;

    public final Rect iconBounds;

    public final Lazy circlePaint;

    public BadgeDrawable(Drawable[] drawables, boolean showBadge, int minWidth) {
        super(drawables);
        this.showBadge = showBadge;
        circlePaint = CommonUtils.lazy(PaintInitializer.INSTANCE);
        // With minWidth 90 this is (0, 60, 90, 90).
        clipBounds = new Rect(0, minWidth * 2 / 3, minWidth, minWidth);
        // icon bounds: half the size of the clipped area, centered in it
        Rect rect = new Rect(clipBounds);
        // Width 90 and height 30 give a 45 by 15 icon at left 22 and top 67, because 22.5 and 67.5
        // are truncated.
        int w2 = (int) (rect.width() * 0.5f);
        int h2 = (int) (rect.height() * 0.5f);
        int cx = (int) (rect.left + rect.width() * 0.5f - w2 * 0.5f);
        int cy = (int) (rect.top + rect.height() * 0.5f - h2 * 0.5f);
        rect.set(cx, cy, cx + w2, cy + h2);
        iconBounds = rect;
    }
}
