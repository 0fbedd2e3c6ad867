/*
 * Polls the active track's player position, turns it into a fraction of the controller's
 * maxDuration, and applies it to the cursor and tracks. It reposts itself every 100 ms while any
 * track still plays.
 */
package funny.effect.sounds.mixer

import androidx.core.view.children
import app.mixer.MixerTrackView
import app.permission.Logger

class ProgressTask(private val controller: MixerController) : Runnable {
    override fun run() {
        val position = controller.activeItem?.playback?.player?.currentPosition ?: 0
        // Without an active item the position is 0; a position of 1500 with maxDuration 6000 gives
        // 0.25.
        val percent = position * 1F / controller.maxDuration
        Logger.debug("MixerController", "updateProgressTask position=$position percent=$percent")
        controller.setProgressFraction(percent)
        var playing = false
        for (child in controller.children) {
            if (child is MixerTrackView && child.playback.isPlaying() == true) {
                playing = true
                break
            }
        }
        // keep updating while any track is still playing
        if (playing) controller.postDelayed(this, 100L)
    }

}
