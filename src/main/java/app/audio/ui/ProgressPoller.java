/*
 * Reads the player's progress, pushes it into the owning AudioFilePlayer, then reposts itself on
 * that view every 100 ms while playback runs.
 */
package app.audio.ui;

import funny.effect.sounds.widget.AudioFilePlayer;

public final class ProgressPoller implements Runnable {
    public final AudioFilePlayer owner;

    public ProgressPoller(AudioFilePlayer initializer) {
        this.owner = initializer;
    }

    @Override
    public void run() {
        Number progress = this.owner.player.getProgress();
        // A null progress skips the update, but polling still continues below.
        if (progress != null) {
            AudioFilePlayer.setProgressOf(this.owner, progress.floatValue());
        }
        // Keep polling while playback is running
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.owner.player.isPlaying(), Boolean.TRUE)) {
            // Reached only when isPlaying returns TRUE; a null or FALSE result ends the repost
            // cycle.
            this.owner.postDelayed(this, 100L);
        }
    }
}
