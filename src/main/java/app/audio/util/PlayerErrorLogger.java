/*
 * MediaPlayer error listener that only logs the what and extra codes; returning true marks the
 * error as handled, so the completion listener is not called for it.
 */
package app.audio.util;

import android.media.MediaPlayer;

import app.permission.Logger;

public final class PlayerErrorLogger implements MediaPlayer.OnErrorListener {
    public static final PlayerErrorLogger instance = new PlayerErrorLogger();

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Logger.log("SimplePlayer", "onError={what:" + what + " extra:" + extra + '}');
        return true;
    }
}
