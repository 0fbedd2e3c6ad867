package app.ui.loading;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import app.android.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;

/**
 * A small on/off switch drawn from a capsule track and a round thumb (built by BitmapPairSupplier
 * and shared through frameCache); the thumb slides over when the checked state changes.
 */
public final class SpinnerDrawable extends Drawable {
    public static final Map<String, Bitmap[]> frameCache = new HashMap<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    public final int width;
    public final int diameter;
    public final int color;
    public final int shadowColor;
    public float progress;
    public boolean checked;
    public final Lazy bitmapLazy;

    /**
     * Bits 1, 2, 4 and 8 of mask give width 36 dp, diameter 20 dp, a white colour and a black
     * shadow.
     */
    public SpinnerDrawable(int width, int diameter, int color, int shadowColor, int mask) {
        this.width = (mask & 1) != 0 ? CommonUtils.dpToPx(36) : width;
        this.diameter = (mask & 2) != 0 ? CommonUtils.dpToPx(20) : diameter;
        this.color = (mask & 4) != 0 ? Color.WHITE : color;
        this.shadowColor = (mask & 8) != 0 ? Color.BLACK : shadowColor;
        paint.setColor(this.color);
        bitmapLazy = CommonUtils.lazy(new BitmapPairSupplier(this, this.width, this.diameter));
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap[] bitmaps = (Bitmap[]) bitmapLazy.getValue();
        Bitmap circle = bitmaps[0];
        Bitmap capsule = bitmaps[1];
        float left = getBounds().left;
        float top = getBounds().top;
        // The track is dimmed while off; the thumb slides from the left end to the right end.
        paint.setAlpha((int) (110 + 80 * progress));
        canvas.drawBitmap(capsule, left + diameter / 4f, top + (diameter - capsule.getHeight()) / 2f, paint);
        paint.setAlpha(255);
        canvas.drawBitmap(circle, left + (width - diameter) * progress, top, paint);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean isChecked = false;
        for (int s : state) {
            if (s == android.R.attr.state_checked) isChecked = true;
        }
        if (isChecked == checked) return false;
        checked = isChecked;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(200);
        animator.addUpdateListener(new FractionUpdateListener(this));
        animator.start();
        return true;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return diameter;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
