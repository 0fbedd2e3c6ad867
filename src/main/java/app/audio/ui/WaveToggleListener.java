/*
 * Starts or stops playback of one URI when a toggle changes. Checking it keeps the screen on,
 * shows the wave view, starts playing and runs the progress task once; unchecking it stops
 * playback, removes queued runs of that task and sets progress back to 0.
 */
package app.audio.ui;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;

import app.launch.ViewIds;

import funny.effect.sounds.widget.AudioFilePlayer;
import funny.effect.sounds.widget.PlayWaveView;

import app.android.util.CommonUtils;

public final class WaveToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final AudioFilePlayer player;
    public final Uri uri;

    public WaveToggleListener(AudioFilePlayer audioFilePlayer, Uri uri) {
        this.player = audioFilePlayer;
        this.uri = uri;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Activity findActivityFromView = CommonUtils.findActivityFromView(this.player);
        // The screen-on flag changes only when the player view sits inside an activity.
        if (findActivityFromView != null) {
            CommonUtils.setKeepScreenOn(findActivityFromView, isChecked);
        }
        ((PlayWaveView) this.player.findCachedView(ViewIds.play_wave)).setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (isChecked) {
            this.player.player.play(this.uri, 1.0f, true);
            // The progress task runs once right away instead of waiting for a posted run.
            AudioFilePlayer.progressTaskOf(this.player).run();
            return;
        }
        this.player.player.stop();
        AudioFilePlayer audioFilePlayer = this.player;
        // Queued runs are removed before the reset below, so none of them can write an older
        // progress over the 0.
        audioFilePlayer.removeCallbacks(AudioFilePlayer.progressTaskOf(audioFilePlayer));
        AudioFilePlayer.setProgressOf(this.player, 0.0f);
    }
}
