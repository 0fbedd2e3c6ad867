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
	 * Null until the first size change, so every use checks for it.
	 */
	public WaveLoadingDrawable wave;

	@Override
	public void onDetachedFromWindow() {
		// Stops the wave animation when the view leaves the window.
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
	public void onSizeChanged(final int n, final int n2, final int n3, final int n4) {
		super.onSizeChanged(n, n2, n3, n4);
		if (this.wave != null && this.wave.animator != null) {
			AnimationHelper.cancelAnimator(this.wave.animator);
		}
		// A new drawable is made for each size so the wave matches the view's bounds.
		this.wave = new WaveLoadingDrawable(n, n2, 0, 4);
		this.setBackground(this.wave);
		final WaveLoadingDrawable wave = this.wave;
		if (wave != null) {
			WaveLoadingDrawable.startAnimation(wave, 1000L, 0L);
		}
	}

	@Override
	public void setVisibility(final int visibility) {
		super.setVisibility(visibility);
		// 0 is VISIBLE. Any other visibility stops the animation and drops the animator, so a
		// hidden view does not keep animating.
		if (visibility == 0) {
			final WaveLoadingDrawable wave = this.wave;
			if (wave != null) {
				WaveLoadingDrawable.startAnimation(wave, 1000L, 0L);
			}
		}
		else {
			final WaveLoadingDrawable wave2 = this.wave;
			if (wave2 != null) {
				final ValueAnimator animator = wave2.animator;
				if (animator != null) {
					AnimationHelper.cancelAnimator(animator);
				}
				wave2.animator = null;
			}
		}
	}

	public PlayWaveView(final Context context, final AttributeSet set) {
		super(context, set);
	}
}
