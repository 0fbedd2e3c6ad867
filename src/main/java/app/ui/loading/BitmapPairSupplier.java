/*
 * Supplies a circle bitmap and a capsule bitmap for a given width and diameter, drawing them with
 * the owning SpinnerDrawable's paint in its current color. The pair is stored in
 * SpinnerDrawable.frameCache under a key built from both sizes. Any later supplier with the same
 * key returns the cached bitmaps without drawing.
 */
package app.ui.loading;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.android.util.CommonUtils;

import kotlin.jvm.internal.Lambda;

public final class BitmapPairSupplier extends Lambda<Bitmap[]> implements kotlin.jvm.functions.Function0<Bitmap[]> {

    @Override
    public Bitmap[] invoke() {
        // Width 120 and diameter 40 give the key "12040".
        String buildKey = width + String.valueOf(diameter);
        Bitmap[] val = SpinnerDrawable.frameCache.get(buildKey);
        if (val == null) {
            Canvas canvas = new Canvas();
            int diameter = this.diameter;
            Bitmap circleBitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);

            // draw a filled circle with a small drop shadow
            int circleWidth = circleBitmap.getWidth();
            canvas.setBitmap(circleBitmap);
            // The paint belongs to the drawer, so the style and shadow set here change it for the
            // drawer too.
            drawer.paint.setStyle(Paint.Style.FILL);
            float shadowRadius = CommonUtils.dpToPxFloat(1.0f);
            drawer.paint.setShadowLayer(shadowRadius, CommonUtils.dpToPxFloat(0.5f), CommonUtils.dpToPxFloat(0.5f), CommonUtils.withAlpha(drawer.shadowColor, 200));
            float center = circleWidth >> 1;
            // The radius is reduced by the shadow blur to leave room for the shadow inside the
            // bitmap.
            canvas.drawCircle(center, center, center - shadowRadius, drawer.paint);
            // Clearing the shadow keeps it off the capsule and off later draws that use the shared
            // paint.
            drawer.paint.setShadowLayer(0f, 0f, 0f, 0);

            // create capsule
            int width = this.width - (this.diameter / 2);
            int h = (int) (this.diameter * 0.65f);
            Bitmap capsuleBitmap = Bitmap.createBitmap(width, h, Bitmap.Config.ARGB_8888);
            RectF rect = new RectF(0, 0, capsuleBitmap.getWidth(), capsuleBitmap.getHeight());
            canvas.setBitmap(capsuleBitmap);
            drawer.paint.setStyle(Paint.Style.FILL);
            float cornerRadius = rect.height() / 2;
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, drawer.paint);

            val = new Bitmap[]{circleBitmap, capsuleBitmap};
            SpinnerDrawable.frameCache.put(buildKey, val);
        }
        return val;
    }

    public final int width;
    public final int diameter;
    public final SpinnerDrawable drawer;

    public BitmapPairSupplier(SpinnerDrawable drawer, int width, int diameter) {
        super(0);
        this.drawer = drawer;
        this.width = width;
        this.diameter = diameter;
    }
}
