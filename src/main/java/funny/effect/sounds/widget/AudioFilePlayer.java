/*
 * Audio player view that inflates layout_audio_player, drives a SimplePlayer, and mirrors playback
 * on a seek bar and two time labels. Played fractions enter through setCurrentProgress, reachable
 * from outside via the static setProgressOf, and seek bar drags move the player the other way. The
 * tracking flag keeps the two apart: while the user drags with the switcher checked, progress
 * updates are ignored. The static progressTaskOf exposes the lazily built ProgressPoller, and the
 * player is released when the view leaves the window.
 */
package funny.effect.sounds.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.audio.ui.ProgressPoller;
import app.audio.ui.SeekBarResetTask;
import app.audio.util.RingtoneExtensionsKt;
import app.audio.util.SimplePlayer;
import app.launch.ViewIds;

import app.android.util.CommonUtils;

import inmix.voice.master.R;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AudioFilePlayer extends LinearLayout implements SeekBar.OnSeekBarChangeListener
{

	/**
	 * Lazily created cache of findViewById results keyed by id. A lookup that found nothing is
	 * stored as null and so is repeated on the next call.
	 */
	public HashMap<Integer, View> viewCache;
	public final SimplePlayer player = new SimplePlayer(null);
	public boolean tracking = true;
	/**
	 * Built on the first getValue rather than in the constructor, so the poller exists only once
	 * something asks for it.
	 */
	public final Lazy progressTask;

	public AudioFilePlayer(final Context context, final AttributeSet set) {
		super(context, set);
		final class ProgressTaskInitializer extends Lambda implements Function0 {
			public ProgressTaskInitializer() {
				super(0);
			}

			@Override
			public Object invoke() {
				return new ProgressPoller(AudioFilePlayer.this);
			}
		}
		this.progressTask = CommonUtils.lazy(new ProgressTaskInitializer());
		View.inflate(context, R.layout.layout_audio_player, this);
	}

	public static final ProgressPoller progressTaskOf(final AudioFilePlayer player) {
		return player.getUpdateProgressTask();
	}

	public static final void setProgressOf(final AudioFilePlayer player, final float fraction) {
		player.setCurrentProgress(fraction);
	}

	private final ProgressPoller getUpdateProgressTask() {
		return (ProgressPoller)this.progressTask.getValue();
	}

	/**
	 * Example: a duration of 30,000 ms, a played fraction of 0.5 and a max of 100 give a
	 * progress time of 15,000 ms and progress 50. Nothing happens without a player or while
	 * tracking is false.
	 */
	private final void setCurrentProgress(final float fraction) {
		if (this.tracking) {
			final MediaPlayer player = this.player.player;
			Integer value;
			if (player != null) {
				value = player.getDuration();
			}
			else {
				value = null;
			}
			if (value != null) {
				final long duration = value.intValue();
				final CharSequence text = ((TextView)this.findCachedView(ViewIds.total_time)).getText();
				int n2;
				// The total time is written once, while the label is still empty; later calls
				// leave it unchanged.
				if (text != null && text.length() != 0) {
					n2 = 0;
				}
				else {
					n2 = 1;
				}
				if (n2 != 0) {
					((TextView)this.findCachedView(ViewIds.total_time)).setText(RingtoneExtensionsKt.formatDate(duration));
				}
				((TextView)this.findCachedView(ViewIds.progress_time)).setText(RingtoneExtensionsKt.formatDate((long)(duration * fraction)));
				((SeekBar)this.findCachedView(ViewIds.seek_bar)).setProgress((int)(fraction * ((SeekBar)this.findCachedView(ViewIds.seek_bar)).getMax()));
			}
		}
	}

	public View findCachedView(final int i) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap<Integer, View>();
		}
		final View child = this.viewCache.get(i);
		if (child == null) {
			final View findViewById = this.findViewById(i);
			this.viewCache.put(i, findViewById);
			return findViewById;
		}
		return child;
	}

	@Override
	public void onDetachedFromWindow() {
		// The player is released before detaching so it does not outlive the view.
		this.player.release();
		super.onDetachedFromWindow();
	}

	@Override
	public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
		if (fromUser) {
			final MediaPlayer player = this.player.player;
			Integer value;
			if (player != null) {
				value = player.getDuration();
			}
			else {
				value = null;
			}
			if (value != null) {
				final int intValue = (int)value;
				// With the switcher unchecked, a drag does not seek; SeekBarResetTask is posted
				// instead.
				if (!((CheckBox)this.findCachedView(ViewIds.switcher)).isChecked()) {
					this.post(new SeekBarResetTask(this));
				}
				else {
					final MediaPlayer player2 = this.player.player;
					if (player2 != null) {
						// Example: a duration of 30,000 ms and progress 25 of max 100 give
						// seekTo(7500).
						player2.seekTo((int)(intValue * (progress / (float)((SeekBar)this.findCachedView(ViewIds.seek_bar)).getMax())));
					}
				}
			}
		}
	}

	@Override
	public void onStartTrackingTouch(final SeekBar seekBar) {
		if (((CheckBox)this.findCachedView(ViewIds.switcher)).isChecked()) {
			// Tracking pauses only when the switcher is checked, matching onProgressChanged, which
			// seeks only in that case.
			this.tracking = false;
		}
	}

	@Override
	public void onStopTrackingTouch(final SeekBar seekBar) {
		// Tracking is always restored, even if the drag started with the switcher unchecked.
		this.tracking = true;
	}

}
