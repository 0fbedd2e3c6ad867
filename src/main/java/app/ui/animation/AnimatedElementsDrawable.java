/*
 * Drawable that draws an array of timed elements with its shared paint, redrawn every frame by a
 * repeating ValueAnimator that calls invalidateSelf. startAnimation replaces any running animator
 * and can post delayRunnable, which sets delayExpired. Each draw paints elements in progress,
 * restarts idle ones while delayExpired is false, and cancels the animator once every element
 * reports finished. An empty array counts as all finished, so the animator stops on the first
 * draw.
 */
package app.ui.animation;

import android.animation.ValueAnimator;
import android.graphics.Canvas;

import app.permission.AnimationHelper;
import app.permission.AnimatorUpdateAdapter;
import app.permission.HandlerHelper;
import app.permission.TimedDrawable;
import ui.widget.CircleDrawable;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class AnimatedElementsDrawable<Element extends TimedDrawable> extends CircleDrawable {
    public ValueAnimator animator;
    public boolean delayExpired;
    public final Element[] elements;
    public final Runnable delayRunnable = new Runnable() {
        @Override
        public final void run() {
            AnimatedElementsDrawable.this.delayExpired = true;
        }
    };

    /**
     * Same Runnable instance as delayRunnable, so running it also sets delayExpired.
     */
    public final Runnable stopTask = delayRunnable;

    public AnimatedElementsDrawable(Element[] elementArr) {
        this.elements = elementArr;
    }

    @Override
    public void draw(Canvas canvas) {
        Element[] elementArr = this.elements;
        int allFinished = 1;
        for (Element element : elementArr) {
            if (element.isInProgress()) {
                element.draw(canvas, this.paint);
            } else if (!this.delayExpired) {
                long startOffset = element.startOffset;
                long baseTime = element.baseTime;
                long currentTimeMillis = AnimationHelper.currentTimeMillis();
                boolean started = false;
                // Example: baseTime 2000 and startOffset 10000 give elapsed -500 at time 11500, so
                // the element keeps waiting; at 12500 elapsed is 500 and it restarts. An element
                // whose startOffset is 0 or less restarts at once.
                long elapsed = (currentTimeMillis - baseTime) - element.startOffset;
                if (startOffset > 0) {
                    started = true;
                }
                // Restart the element once its delay has passed
                if (!(started && elapsed < 0)) {
                    // onSizeChanged re-randomizes the element for the current bounds, and
                    // startOffset becomes the current time so the wait check measures from this
                    // restart; an element restarted here is first painted on a later frame.
                    element.onSizeChanged(getBoundsWidth(), getBoundsHeight());
                    element.startOffset = AnimationHelper.currentTimeMillis();
                }
            }
            if (!element.isFinished()) {
                allFinished = 0;
            }
        }
        if (allFinished != 0) {
            ValueAnimator valueAnimator = this.animator;
            if (valueAnimator != null) {
                AnimationHelper.cancelAnimator(valueAnimator);
            }
        }
    }

    /**
     * delayMillis is a delay in ms after which idle elements are no longer restarted. A negative
     * delayMillis keeps them restarting.
     */
    public final void startAnimation(long delayMillis) {
        this.delayExpired = false;
        // Kotlin function reference bound to this drawable; invoke calls invalidateSelf, and the
        // name, owner and signature describe that target for Kotlin reflection.
        final class InvalidateSelfReference extends FunctionReference implements kotlin.jvm.functions.Function0 {
            public InvalidateSelfReference(AnimatedElementsDrawable drawable) {
                super(0, drawable);
            }

            @Override
            public final String getName() {
                return "invalidateSelf";
            }

            @Override
            public Object invoke() {
                ((AnimatedElementsDrawable) receiver).invalidateSelf();
                return Unit.INSTANCE;
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(AnimatedElementsDrawable.class);
            }

            @Override
            public final String getSignature() {
                return "invalidateSelf()V";
            }
        }
        if (this.animator != null) {
            AnimationHelper.cancelAnimator(this.animator);
        }
        InvalidateSelfReference updateAction = new InvalidateSelfReference(this);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // A null interpolator makes the ValueAnimator linear; only its frame callbacks matter
        // here, not the animated value.
        animator.setInterpolator(null);
        animator.addUpdateListener(new AnimatorUpdateAdapter(updateAction));
        // The animator ends through the cancel in draw, or when a later startAnimation replaces it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        this.animator = animator;
        HandlerHelper.removeRunnable(this.delayRunnable, null, 2);
        // With a delayMillis of 0 the flag is set as soon as the posted runnable runs, so idle
        // elements stop restarting almost at once.
        if (delayMillis >= 0) {
            HandlerHelper.postRunnableDelayed(this.delayRunnable, delayMillis);
        }
    }
}
