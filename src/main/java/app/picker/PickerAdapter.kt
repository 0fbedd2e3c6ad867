/*
 * Lists sound entries where checking a row's toggle plays its uri through one shared player,
 * highlights the row and keeps the screen on. The playing row is held as a position and uri pair.
 * Each bind compares its item's uri with that pair, so recycled views show the right state.
 * Choosing a new row first stops the player and rebinds the old row if it is visible. A repeating
 * runnable fills the playing row's progress bar while the player plays.
 */
package app.picker

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.android.util.createPressedRippleDrawable
import app.android.util.darkenColor
import app.android.util.dpToPx
import app.android.util.findActivityFromView
import app.android.util.getColor
import app.android.util.getDrawable
import app.android.util.setKeepScreenOn
import app.android.util.setTextDrawables
import app.android.util.showOperationFailure
import app.android.util.tintDrawable
import app.base.appContext
import app.permission.postRunnable
import app.permission.postRunnableDelayed
import app.permission.removeRunnable
import app.audio.util.SimplePlayer
import app.audio.util.formatDate
import funny.effect.sounds.widget.PlayWaveView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import inmix.voice.master.R

class PickerAdapter : BaseQuickAdapter<SoundPickerEntity, BaseViewHolder>(R.layout.item_sound_picker, null),
    CompoundButton.OnCheckedChangeListener, LoadMoreModule {

    /**
     * Shows the playback progress of the selected item and repeats while the player is playing.
     */
    inner class ProgressUpdater : Runnable {

        /**
         * The stored position may be off screen, and then no bar is found and nothing is drawn.
         * Progress is scaled by the bar's max, so 0.25 with max 100 gives 25. The runnable reposts
         * itself only while playing, so the loop ends when playback stops.
         */
        override fun run() {
            pendingItem?.let { newItem ->
                (getViewByPosition(newItem.first, R.id.progress_bar) as? ProgressBar)?.let { progressBar ->
                    player.progress?.let {
                        progressBar.visibility = View.VISIBLE
                        progressBar.progress = (it * progressBar.max).toInt()
                    }
                }
            }
            if (player.isPlaying == true) {
                postRunnableDelayed(this, 100L)
            }
        }
    }

    /**
     * The adapter can handle the audio player.
     */
    val player = SimplePlayer(null)

    /**
     * A single instance, so removeRunnable can cancel whichever post of it is pending.
     */
    private val progressUpdater = ProgressUpdater()

    /**
     * The selected item being played, as adapter position and uri.
     */
    private var pendingItem: Pair<Int, Uri>? = null

    /**
     * Stops the given selection: it halts the player, asks for a rebind of the row only if it is
     * visible, and cancels the progress loop. Rows off screen are bound fresh when they scroll in.
     * The caller decides what pendingItem becomes next.
     */
    private fun updateSelection(newItem: Pair<Int, Uri>) {
        player.stop()

        // Throws if the list uses a layout manager that is not a LinearLayoutManager.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val range = layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()

        if (newItem.first in range) {
            notifyItemChanged(newItem.first)
        }
        removeRunnable(progressUpdater)
    }

    /**
     * The entry point to clear the selection.
     */
    fun clearSelection() {
        if (pendingItem != null) {
            updateSelection(pendingItem!!)
            // The rebind unchecks the row with its listener detached, so the screen is let go here.
            findActivityFromView(recyclerView)?.setKeepScreenOn(false)
        }
        // The rebind requested above runs on a later layout pass, so by then it sees null and
        // draws the row unselected.
        this.pendingItem = null
    }

    /**
     * This runs for user taps and also when the code below sets isChecked to false. That reset
     * re-enters with isChecked false, which stops any current selection, clears pendingItem and
     * restores the normal background.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val parent = buttonView.parent as? View ?: return

        // This relies on the toggle being a direct child of the row view that createBaseViewHolder
        // tagged.
        val itemDrawables = parent.getTag(R.id.tag_item_drawable) as ItemDrawables

        // The previous selection is stopped whether this call checks a new row or unchecks the
        // playing one.
        if (pendingItem != null) {
            updateSelection(pendingItem!!)
        }

        findActivityFromView(recyclerView)?.setKeepScreenOn(isChecked)
        parent.findViewById<PlayWaveView>(R.id.play_wave)?.isVisible = isChecked

        if (isChecked) {
            // convert writes the tag as position to uri, and any tag that is not a Pair gives null
            // here.
            pendingItem = buttonView.tag as? Pair<Int, Uri>
            if (pendingItem == null) {
                buttonView.isChecked = false
                showOperationFailure()
                return
            }
            // The progress loop starts only when play reports success.
            val result = player.play(pendingItem!!.second, 1f, true)
            if (result) {
                postRunnable(progressUpdater)
            }
            // Unchecking re-enters the listener, which stops the player through updateSelection
            // and clears pendingItem.
            if (!result) {
                buttonView.isChecked = false
                showOperationFailure()
                return
            }

            parent.background = itemDrawables.selectedBackground
        } else {
            pendingItem = null
            parent.background = itemDrawables.normalBackground
        }
    }

    override fun convert(holder: BaseViewHolder, item: SoundPickerEntity) {
        item ?: return
        // The stored layout position is what ProgressUpdater and updateSelection later use to find
        // this row's views.
        val position = holder.layoutPosition
        // Matching by uri rather than position keeps the playing row marked after rows shift.
        val isActive = item.originUri == pendingItem?.second
        val itemDrawables = holder.itemView.getTag(R.id.tag_item_drawable) as ItemDrawables
        holder.itemView.findViewById<PlayWaveView>(R.id.play_wave)?.isVisible = isActive
        holder.itemView.background =
            if (isActive) itemDrawables.selectedBackground else itemDrawables.normalBackground
        holder.setText(R.id.title, item.displayName)
        holder.getView<TextView>(R.id.description).run {
            text = item.getDisplayLabel()
            val textColor = darkenColor(item.getColor(), 0.9F)
            setTextDrawables(tintDrawable(itemDrawables.trackIcon, textColor))
        }
        holder.setText(R.id.duration, formatDate(item.duration))
        holder.setVisible(R.id.progress_bar, isActive)
        holder.getView<CompoundButton>(R.id.operation).run {
            // The listener is detached while isChecked is set, so binding never starts or stops
            // playback.
            setOnCheckedChangeListener(null)
            tag = position to item.originUri
            isChecked = isActive
            setOnCheckedChangeListener(this@PickerAdapter)
        }
    }

    /**
     * Each row view gets its own ItemDrawables once, so binds and toggles read them from the tag
     * instead of rebuilding them.
     */
    override fun createBaseViewHolder(parent: View): BaseViewHolder {
        return super.createBaseViewHolder(parent.apply {
            setTag(R.id.tag_item_drawable, ItemDrawables())
        })
    }

    /**
     * The normal background takes primaryColor as its normal color with pressed color 0. The
     * selected background takes primaryColor as its pressed color. The track icon is turned into a
     * 12 dp square bitmap.
     */
    class ItemDrawables {
        val primaryColor = getColor(R.color.colorPrimary)
        val normalBackground = createPressedRippleDrawable(pressedColor = 0, normalColor = primaryColor)
        val selectedBackground = createPressedRippleDrawable(pressedColor = primaryColor)
        val trackIcon = BitmapDrawable(
            appContext.resources,
            getDrawable(R.drawable.ic_audiotrack_white_12dp).toBitmap(12.dpToPx(), 12.dpToPx())
        )
    }
}
