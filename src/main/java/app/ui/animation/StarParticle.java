/*
 * Star-shaped particle drawn from one bitmap shared by all instances and decoded when the class
 * loads. onSizeChanged picks a random position inside the given size plus a random duration, base
 * time, peak scale and spin. onDraw scales the star by the interpolated progress times baseScale
 * and rotates it by rotationSpeed times progress, both about the center of bounds.
 */
package app.ui.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.android.util.CommonUtils;
import app.permission.PivotInterpolator;
import app.permission.TimedDrawable;
import app.resources.DrawableIds;

public final class StarParticle extends TimedDrawable {
    public static final Bitmap starBitmap = CommonUtils.decodeBitmap(DrawableIds.icon_star);
    public static final int starHeight = starBitmap.getHeight();
    public static final int starWidth = starBitmap.getWidth();
    public static final PivotInterpolator interpolator = new PivotInterpolator(0.0f, 1);
    public float animatedScale;
    public float baseScale;
    public final Rect bounds;
    public final float maxScale;
    public float rotation;
    public float rotationSpeed;

    public StarParticle(float maxScale) {
        this.maxScale = maxScale;
        this.bounds = new Rect();
        this.baseScale = 1.0f;
        this.animatedScale = 1.0f;
    }

    @Override
    public void onDraw(Canvas canvas, Paint paint, float progress) {
        this.animatedScale = interpolator.getInterpolation(progress) * this.baseScale;
        this.rotation = this.rotationSpeed * progress;
        // Saving and restoring keeps this star's scale and rotation from carrying over to the next
        // element drawn on the same canvas.
        canvas.save();
        canvas.scale(this.animatedScale, this.animatedScale, this.bounds.centerX(), this.bounds.centerY());
        canvas.rotate(this.rotation, this.bounds.centerX(), this.bounds.centerY());
        canvas.drawBitmap(starBitmap, null, this.bounds, paint);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int width, int height) {
        this.bounds.setEmpty();
        Rect rect = this.bounds;
        int insetX = starWidth / 4;
        int x = CommonUtils.randomInt(insetX, width - insetX);
        int insetY = starHeight / 4;
        rect.offsetTo(x, CommonUtils.randomInt(insetY, height - insetY));
        // Growing the empty rect by a quarter of the bitmap on each side draws the star at half
        // its size, centered on the random point. Example: a 40 by 40 bitmap in a 200 wide area
        // puts x between 10 and 190, and the bounds span 20 pixels around it.
        this.bounds.inset((-starWidth) >> 2, (-starHeight) >> 2);
        this.duration = CommonUtils.randomLong(1000L, 3000L);
        this.baseTime = CommonUtils.randomLong(3000L, 0L);
        this.baseScale = CommonUtils.randomFloat(0.3f, this.maxScale);
        // canvas.rotate takes degrees, so a star turns up to a full turn either way as progress
        // goes from 0 to 1.
        this.rotationSpeed = CommonUtils.randomFloat(-360.0f, 360.0f);
    }
}
