/*
 * Animator callback that maps the animated fraction onto SpinnerDrawable.progress, from 0 to 1
 * when checked and from 1 to 0 otherwise, then redraws the drawable.
 */
package app.ui.loading;

import android.animation.ValueAnimator;

public final class FractionUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        drawable.progress = drawable.checked ?
                animator.getAnimatedFraction() : 1f - animator.getAnimatedFraction();
        drawable.invalidateSelf();
    }

    public final SpinnerDrawable drawable;

    public FractionUpdateListener(SpinnerDrawable drawable) {
        this.drawable = drawable;
    }
}
