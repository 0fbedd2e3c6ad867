/*
 * Moves the AudioFilePlayer's cached seek bar back to position 0 when run; the cast assumes
 * seek_bar is a SeekBar.
 */
package app.audio.ui;

import android.widget.SeekBar;

import app.launch.ViewIds;

import funny.effect.sounds.widget.AudioFilePlayer;

public final class SeekBarResetTask implements Runnable {
    public final AudioFilePlayer player;

    public SeekBarResetTask(AudioFilePlayer audioFilePlayer) {
        this.player = audioFilePlayer;
    }

    @Override
    public final void run() {
        ((SeekBar) this.player.findCachedView(ViewIds.seek_bar)).setProgress(0);
    }
}
