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

/**
 * Draws a set of timed elements. The repeating animator only triggers invalidation and is
 * cancelled once every element has finished.
 */
public final class AnimatedElementsDrawable<Element extends TimedDrawable> extends CircleDrawable {
    public ValueAnimator animator;
    public boolean delayExpired;
    public final Element[] elements;
    /**
     * After this runs, idle elements are no longer restarted, so the drawable winds down.
     */
    public final Runnable delayRunnable = new Runnable() {
        @Override
        public final void run() {
            AnimatedElementsDrawable.this.delayExpired = true;
        }
    };

    public final Runnable stopTask = delayRunnable;

    public AnimatedElementsDrawable(Element[] elementArr) {
        this.elements = elementArr;
    }

    @Override
    public void draw(Canvas canvas) {
        Element[] elementArr = this.elements;
        // Stays 1 only if every element reports finished.
        int i = 1;
        for (Element element : elementArr) {
            if (element.isInProgress()) {
                element.draw(canvas, this.paint);
            } else if (!this.delayExpired) {
                long j = element.startOffset;
                long j2 = element.baseTime;
                long currentTimeMillis = AnimationHelper.currentTimeMillis();
                boolean z = false;
                // The time elapsed past baseTime plus startOffset. Example: now 5000, baseTime
                // 1000 and startOffset 3000 gives 1000.
                long j3 = (currentTimeMillis - j2) - element.startOffset;
                if (j > 0) {
                    z = true;
                }
                // Restart the element once its delay has passed
                if (!(z && j3 < 0)) {
                    // Each restart re-randomizes the element's position and timing within the
                    // current bounds.
                    element.onSizeChanged(getBoundsWidth(), getBoundsHeight());
                    element.startOffset = AnimationHelper.currentTimeMillis();
                }
            }
            if (!element.isFinished()) {
                i = 0;
            }
        }
        if (i != 0) {
            ValueAnimator valueAnimator = this.animator;
            if (valueAnimator != null) {
                AnimationHelper.cancelAnimator(valueAnimator);
            }
        }
    }

    /**
     * j is a delay in ms after which idle elements are no longer restarted. A negative j keeps
     * them restarting.
     */
    public final void startAnimation(long j) {
        this.delayExpired = false;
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
        // A null interpolator makes ValueAnimator run linearly.
        animator.setInterpolator(null);
        animator.addUpdateListener(new AnimatorUpdateAdapter(updateAction));
        // The animator ends through the cancel in draw, or when a later startAnimation replaces it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        this.animator = animator;
        // Drops any pending delayRunnable, so the latest call's delay is the one that counts.
        HandlerHelper.removeRunnable(this.delayRunnable, null, 2);
        if (j >= 0) {
            HandlerHelper.postRunnableDelayed(this.delayRunnable, j);
        }
    }
}
