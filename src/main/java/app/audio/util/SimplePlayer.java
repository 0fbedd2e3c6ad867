/*
 * Wraps one MediaPlayer that plays a Uri from the start. The constructor creates it with
 * PlayerErrorLogger as its error listener. Each play call stops and resets the player, loads the
 * source, prepares it synchronously, sets volume and looping, and starts it, returning false on
 * any exception. After release the field is null, the null checks turn each call into a no-op, and
 * getProgress and isPlaying return null.
 */
package app.audio.util;

import android.media.MediaPlayer;
import android.net.Uri;

import app.base.BaseAppKt;

public final class SimplePlayer {
    public MediaPlayer player;

    public final boolean play(Uri uri, float volume, boolean looping) {
        // Resetting first puts the player back in the idle state that setDataSource requires;
        // without it a second play call would throw and return false.
        stop();
        try {
            MediaPlayer mediaPlayer = this.player;
            if (mediaPlayer != null) {
                mediaPlayer.setDataSource(BaseAppKt.getAppContext(), uri);
            }
            mediaPlayer = this.player;
            if (mediaPlayer != null) {
                // prepare blocks the calling thread until the source is ready to play.
                mediaPlayer.prepare();
            }
            mediaPlayer = this.player;
            if (mediaPlayer != null) {
                // The same volume goes to the left and right channels; MediaPlayer expects values
                // from 0.0 to 1.0.
                mediaPlayer.setVolume(volume, volume);
            }
            mediaPlayer = this.player;
            if (mediaPlayer != null) {
                mediaPlayer.setLooping(looping);
            }
            mediaPlayer = this.player;
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public SimplePlayer(MediaPlayer.OnCompletionListener onCompletionListener) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        this.player = mediaPlayer;
        MediaPlayer mediaPlayer2 = this.player;
        if (mediaPlayer2 != null) {
            // Errors are only logged, and because that listener returns true, the completion
            // listener is not called for them.
            mediaPlayer2.setOnErrorListener(PlayerErrorLogger.instance);
        }
        if (onCompletionListener != null) {
            MediaPlayer mediaPlayer3 = this.player;
            if (mediaPlayer3 != null) {
                mediaPlayer3.setOnCompletionListener(onCompletionListener);
            }
        }
    }

    public final Float getProgress() {
        MediaPlayer mediaPlayer = this.player;
        // Fraction played, e.g. 30000 ms of 120000 ms gives 0.25; float division means a zero
        // duration yields NaN or Infinity rather than an exception.
        return mediaPlayer != null ? Float.valueOf(((float) mediaPlayer.getCurrentPosition()) / ((float) mediaPlayer.getDuration())) : null;
    }

    public final void release() {
        stop();
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            // Releasing frees the native player; clearing the field afterwards makes later calls
            // skip it.
            mediaPlayer.release();
        }
        this.player = null;
    }

    public final Boolean isPlaying() {
        MediaPlayer mediaPlayer = this.player;
        return mediaPlayer != null ? Boolean.valueOf(mediaPlayer.isPlaying()) : null;
    }

    public final void stop() {
        MediaPlayer mediaPlayer = this.player;
        // stop is called only while playing, but reset below runs in every state, so the player
        // always ends idle and ready for a new source.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer = this.player;
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        }
        mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }
}
