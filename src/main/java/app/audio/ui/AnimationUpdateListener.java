/*
 * Passes each animation frame's fraction into a WaveLoadingDrawable and asks it to redraw;
 * WaveLoadingDrawable.startAnimation attaches one of these to its animator.
 */
package app.audio.ui;

import android.animation.ValueAnimator;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final WaveLoadingDrawable drawable;

    // The duration and start delay are accepted but not kept
    public AnimationUpdateListener(WaveLoadingDrawable waveLoadingDrawable, long duration, long startDelay) {
        this.drawable = waveLoadingDrawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        WaveLoadingDrawable waveLoadingDrawable = this.drawable;
        // draw reads this field to size the bars, so it is set before invalidateSelf schedules the
        // redraw.
        waveLoadingDrawable.fraction = valueAnimator.getAnimatedFraction();
        this.drawable.invalidateSelf();
    }
}
