package app.audio.ui;

import funny.effect.sounds.widget.AudioFilePlayer;

/**
 * Copies player progress into the view, then reposts itself every 100 ms while playback continues.
 */
public final class ProgressPoller implements Runnable {
    public final ProgressTaskInitializer owner;

    public ProgressPoller(ProgressTaskInitializer initializer) {
        this.owner = initializer;
    }

    @Override
    public void run() {
        Number progress = this.owner.audioPlayer.player.getProgress();
        // A null progress skips the update, but polling still goes on while playing.
        if (progress != null) {
            AudioFilePlayer.setProgressOf(this.owner.audioPlayer, progress.floatValue());
        }
        // Keep polling while playback is running
        if (kotlin.jvm.internal.Intrinsics.a(this.owner.audioPlayer.player.isPlaying(), Boolean.TRUE)) {
            this.owner.audioPlayer.postDelayed(this, 100L);
        }
    }
}
