/*
 * View whose background is an animated WaveLoadingDrawable. The drawable is rebuilt for each new
 * size and started at once. Its animator is cancelled and dropped on detach and whenever the view
 * stops being visible, and the animation is started again when the view becomes visible.
 */
package funny.effect.sounds.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.audio.ui.WaveLoadingDrawable;
import app.permission.AnimationHelper;

public final class PlayWaveView extends View
{
	/**
	 * Null until the first onSizeChanged, so earlier visibility changes do nothing.
	 */
	public WaveLoadingDrawable wave;

	@Override
	public void onDetachedFromWindow() {
		final WaveLoadingDrawable wave = this.wave;
		if (wave != null) {
			final ValueAnimator animator = wave.animator;
			if (animator != null) {
				AnimationHelper.cancelAnimator(animator);
			}
			wave.animator = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (this.wave != null && this.wave.animator != null) {
			// The old drawable's animator is stopped before replacement, or it would keep running
			// unreferenced.
			AnimationHelper.cancelAnimator(this.wave.animator);
		}
		this.wave = new WaveLoadingDrawable(w, h, 0, 4);
		this.setBackground(this.wave);
		final WaveLoadingDrawable wave = this.wave;
		if (wave != null) {
			WaveLoadingDrawable.startAnimation(wave, 1000L, 0L);
		}
	}

	@Override
	public void setVisibility(final int visibility) {
		super.setVisibility(visibility);
		// Any other visibility stops the animation and drops the animator, so a hidden view does
		// not keep animating.
		if (visibility == View.VISIBLE) {
			final WaveLoadingDrawable wave = this.wave;
			if (wave != null) {
				WaveLoadingDrawable.startAnimation(wave, 1000L, 0L);
			}
		}
		else {
			final WaveLoadingDrawable wave = this.wave;
			if (wave != null) {
				final ValueAnimator animator = wave.animator;
				if (animator != null) {
					AnimationHelper.cancelAnimator(animator);
				}
				wave.animator = null;
			}
		}
	}

	public PlayWaveView(final Context context, final AttributeSet set) {
		super(context, set);
	}
}
