/*
 * Owns a MediaPlayer built for one Uri and a Handler that calls back into handleMessage. Each
 * message reads the player position and feeds it to the attached TrimState. The method queues the
 * next message 200 ms later, so polling continues only while playback does.
 */
package app.trimmer;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import app.base.BaseAppKt;

import funny.effect.sounds.trimmer.TrimmerView;

/** Polls the player position while it plays and passes it on to the trim state. */
public final class PlaybackHandler implements Handler.Callback {
    public final MediaPlayer player;
    public Handler handler;
    public TrimState trimmer;

    public PlaybackHandler(Uri uri) {
        this.handler = new Handler(this);
        this.player = MediaPlayer.create(BaseAppKt.getAppContext(), uri);
    }

    @Override
    public boolean handleMessage(Message message) {
        long position = player.getCurrentPosition();
        TrimState trimmer = this.trimmer;
        if (trimmer != null) {
            TrimmerView view = trimmer.trimmerView;
            // A missing view or an active touch ends the loop without queuing another poll, so no
            // position is pushed while the screen is being touched.
            if (view == null || view.touchedScreen) {
                return true;
            }
            // updatePosition returns false once the position passes the end time or no player is
            // playing; in that case, or if the player has stopped, no next poll is queued.
            if (!trimmer.updatePosition(position) || !player.isPlaying()) {
                return true;
            }
            if (handler != null) {
                handler.sendEmptyMessageDelayed(0, 200L);
            }
        }
        return true;
    }
}
