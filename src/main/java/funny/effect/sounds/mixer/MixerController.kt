/*
 * Lays out the track views vertically and owns the single ProgressCursor and ProgressTask they
 * share. The activity supplies switchBox and activeItem. Playback starts through refreshProgress.
 * The task pushes fractions back through setProgressFraction, which moves the cursor and every
 * track's level together. draw paints the cursor line over the children.
 */
package funny.effect.sounds.mixer

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.view.children
import app.mixer.MixerTrackView
import app.mixer.ProgressCursor
import common.util.dpToPx
import common.util.getColorCompat
import common.util.lightenColor
import inmix.voice.master.R

class MixerController(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    @JvmField internal var switchBox: CheckBox? = null
    @JvmField internal var activeItem: MixerTrackView? = null
    private val padding = dpToPx(20)
    /**
     * Starts at 1 rather than 0 so ProgressTask's division is never by zero.
     */
    var maxDuration = 1L
        internal set
    val cursor = ProgressCursor(this)
    val progressTask = ProgressTask(this)

    init {
        setPadding(padding, padding, padding, padding)
        setBackgroundColor(lightenColor(getColorCompat(R.color.colorPrimaryDark), 0.2F))
    }

    /**
     * Starts each track with its own volume, then posts progressTask to begin polling positions on
     * the UI thread.
     */
    internal fun refreshProgress() {
        children.forEach { child ->
            if (child is MixerTrackView) child.playback.play(child.audioItem.originUri, child.volume, false)
            post(progressTask)
        }
    }

    /**
     * Receives position divided by maxDuration from ProgressTask, so the cursor and all track
     * levels share one fraction.
     */
    internal fun setProgressFraction(fraction: Float) {
        cursor.setProgress(fraction)
        children.forEach { item ->
            if (item is MixerTrackView) item.setProgressLevel(fraction)
        }
    }

    /**
     * Drawing after super.draw puts the cursor line and its two end points on top of the child
     * views.
     */
    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        val cursor = this.cursor
        val x = cursor.x
        // vertical cursor line, then its two end points
        cursor.paint.strokeWidth = cursor.lineWidth
        canvas?.drawLine(x, cursor.pointSize, x, cursor.view.height - cursor.pointSize, cursor.paint)
        cursor.paint.strokeWidth = cursor.pointSize
        canvas?.drawPoints(floatArrayOf(x, cursor.pointSize, x, cursor.view.height - cursor.pointSize), cursor.paint)
    }

    /**
     * Reads the first two children by index and casts them, so at least two children that are
     * MixerTrackViews must exist or the cast throws.
     */
    fun getVolumeValues() = FloatArray(2) { (getChildAt(it) as MixerTrackView).volumeValue }
}
