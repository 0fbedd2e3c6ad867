/*
 * Draws a loading icon of three rounded vertical bars whose heights oscillate. startAnimation runs
 * an endless back-and-forth animator whose listener writes fraction and invalidates; draw then
 * turns that fraction into each bar's top through a different interpolator, so the bars move out
 * of step. The stroke gradient sits in a Lazy and is fetched on each draw.
 */
package app.audio.ui;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;

import ui.widget.CircleDrawable;
import app.android.util.CommonUtils;

public final class WaveLoadingDrawable extends CircleDrawable {
    public ValueAnimator animator;
    public float fraction;
    public final kotlin.Lazy gradient;

    public WaveLoadingDrawable(int width, int height, int color, int defaultsMask) {
        // Bit 4 of the mask means no colour was given: use the accent colour
        if ((defaultsMask & 4) != 0) {
            color = CommonUtils.getColor(inmix.voice.master.R.color.colorAccent);
        }
        this.gradient = CommonUtils.lazy(new GradientSupplier(height, color));
        setBounds(0, 0, width, height);
        this.paint.setStyle(Paint.Style.STROKE);
        Paint paint2 = this.paint;
        // The stroke is a tenth of the width but no more than 3 dp; for a width of 20 px at a
        // density where 3 dp is 6 px, it is 2 px.
        float min = Math.min(((float) width) / 10.0f, CommonUtils.dpToPxFloat((float) 3));
        paint2.setStrokeWidth(min);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * The animator is stored on the drawable so callers can reach it after it starts.
     */
    public static void startAnimation(WaveLoadingDrawable waveLoadingDrawable, long duration, long startDelay) {
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.setDuration(duration);
        // INFINITE with REVERSE makes fraction run 0 to 1 and back repeatedly, each leg lasting
        // duration ms; the start delay applies only before the first run.
        ofFloat.setRepeatCount(ValueAnimator.INFINITE);
        ofFloat.setRepeatMode(ValueAnimator.REVERSE);
        ofFloat.setStartDelay(startDelay);
        ofFloat.addUpdateListener(new AnimationUpdateListener(waveLoadingDrawable, duration, startDelay));
        ofFloat.start();
        waveLoadingDrawable.animator = ofFloat;
    }

    @Override
    public void draw(Canvas canvas) {
        if (canvas != null) {
            canvas.save();
            // Flip vertically so the bars grow upwards from the bottom
            canvas.scale(1.0f, -1.0f, ((float) getBoundsWidth()) / 2.0f, ((float) getBoundsHeight()) / 2.0f);
            // With height 100, every bar starts at y 20, which the flip places 20 px above the
            // bottom edge.
            float barBottom = ((float) getBoundsHeight()) * 0.2f;
            float leftX = (((float) getBoundsWidth()) / 2.0f) - (getStrokeWidth() * ((float) 3));
            // The cycle interpolator yields a sine from -1 to 1, so this top ranges from 20 to 70
            // for height 100; at fraction 0 it is 45.
            float leftTop = (((float) getBoundsHeight()) * 0.2f) + ((1.0f - Interpolators.fastCycle.getInterpolation(this.fraction)) * (((float) getBoundsHeight()) * 0.25f));
            float middleX = ((float) getBoundsWidth()) / 2.0f;
            // The reverse decelerator gives 0 at fraction 0 and 1 at 0.5, so for height 100 the
            // middle top moves between 35 and 80.
            float middleTop = (((float) getBoundsHeight()) * 0.35f) + (Interpolators.reverseDecelerate.getInterpolation(this.fraction) * (((float) getBoundsHeight()) * 0.45f));
            float rightX = (((float) getBoundsWidth()) / 2.0f) + (getStrokeWidth() * ((float) 3));
            // For height 100 this top ranges from 22 to 92, and the slower cycle keeps it out of
            // phase with the left bar.
            float rightTop = (((float) getBoundsHeight()) * 0.22f) + ((1.0f - Interpolators.slowCycle.getInterpolation(this.fraction)) * (((float) getBoundsHeight()) * 0.35f));
            // The gradient is set only for the three lines and then cleared, so the paint carries
            // no shader outside this draw.
            this.paint.setShader((LinearGradient) this.gradient.getValue());
            canvas.drawLine(leftX, barBottom, leftX, leftTop, this.paint);
            canvas.drawLine(middleX, barBottom, middleX, middleTop, this.paint);
            canvas.drawLine(rightX, barBottom, rightX, rightTop, this.paint);
            this.paint.setShader(null);
            canvas.restore();
            return;
        }
        // A null canvas throws NullPointerException.
        throw null;
    }
}
