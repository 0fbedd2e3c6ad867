/*
 * Shows a list of audio files and plays one of them at a time inside its row. Each row view
 * carries an ItemDrawables tag, set when its holder is created, and convert and onCheckedChanged
 * read it to pick backgrounds and icons. Outside editing mode, each row's operation toggle holds a
 * (position, uri) tag. Checking it stops the current item, starts the shared SimplePlayer and runs
 * progressUpdater, which reposts itself every 100 ms while playback lasts. In editing mode the
 * toggle is disabled and a checkbox shows whether the file is in selectedItems.
 */
package app.mysound

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.isVisible
import app.android.util.CommonUtils
import app.audio.util.SimplePlayer
import app.audio.util.formatDate
import app.audio.util.getAudioDuration
import app.base.appContext
import app.permission.HandlerHelper
import app.result.AudioFile
import app.result.AudioFileFactory
import funny.effect.sounds.widget.PlayWaveView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import inmix.voice.master.R
import java.util.Collections
import java.util.LinkedHashSet

class MySoundAdapter : BaseQuickAdapter<AudioFile, BaseViewHolder>(R.layout.item_my_sound, null), CompoundButton.OnCheckedChangeListener {
    /**
     * Picks the branch convert takes: false shows the play toggle and wave, true shows the
     * selection checkbox and hides the duration. A change shows only on rows that are rebound.
     */
    @JvmField
    var isEditing = false

    /**
     * colorPrimary is declared first because the two backgrounds read it while the object
     * initializes, in declaration order.
     */
    class ItemDrawables {
        @JvmField
        val colorPrimary = CommonUtils.getColor(R.color.colorPrimary)
        @JvmField
        val defaultBackground = CommonUtils.createPressedRippleDrawable(0, colorPrimary)
        @JvmField
        val selectedBackground = CommonUtils.createPressedRippleDrawable(colorPrimary)
        @JvmField
        val checkIcon: Drawable = CommonUtils.getDrawable(R.drawable.icon_check_box).apply {
            CommonUtils.scaleBounds(this, 0.8f)
        }
        @JvmField
        val addIcon = BitmapDrawable(appContext.resources,
            CommonUtils.getDrawable(R.drawable.ic_playlist_add_white_16dp).toBitmap(CommonUtils.dpToPx(12), CommonUtils.dpToPx(12)))
    }

    /**
     * Holds the files picked in editing mode, and convert ticks a row's checkbox by membership.
     * Because it is backed by a LinkedHashSet, it keeps the files in the order they were added.
     */
    @JvmField
    val selectedItems: MutableSet<AudioFile> = Collections.synchronizedSet(LinkedHashSet())
    /**
     * Holds the single playing row, or null. The position is the layout position from bind time
     * and is used to find the row's progress bar. The uri is what convert compares to mark the
     * playing row.
     */
    @JvmField
    var selectedItem: Pair<Int, Uri>? = null  //item (position, uri)
    /**
     * One player serves every row, so starting a row first stops whatever was playing.
     */
    @JvmField
    val playback = SimplePlayer(null)

    /**
     * Each row view gets its own ItemDrawables, so ripple and icon drawables are not shared
     * between rows. The casts in onCheckedChanged and convert depend on this tag.
     */
    public override fun createBaseViewHolder(view: View): BaseViewHolder {
        view.setTag(R.id.tag_item_drawable, ItemDrawables())
        return super.createBaseViewHolder(view)
    }

    /**
     * Resets the row's progress bar if it is on screen, rebinds the row so convert draws it as
     * idle, and cancels pending progress ticks. It leaves selectedItem unchanged, so callers must
     * clear or replace it.
     */
    fun stopItem(p: Pair<Int, Uri>) {
        playback.stop()
        // The safe cast covers a row that has no view attached at that position.
        val bar = getViewByPosition(p.first, R.id.progress_bar) as? ProgressBar
        bar?.progress = 0
        notifyItemChanged(p.first)
        HandlerHelper.removeRunnable(progressUpdater)
    }

    fun setPlayWaveVisible(view: View, visible: Boolean) {
        view.findViewById<PlayWaveView>(R.id.play_wave)?.isVisible = visible
    }

    /**
     * Stops playback from outside a row: it stops the current item, forgets it, and clears
     * keep-screen-on on the hosting activity.
     */
    fun stopPlayback() {
        selectedItem?.let { stopItem(it) }
        selectedItem = null
        CommonUtils.setKeepScreenOn(CommonUtils.findActivityFromView(recyclerViewOrNull), false)
    }

    /**
     * Only operation toggles reach here, because convert registers this listener only outside
     * editing mode. Any playing item is stopped first, so checking a second row switches playback
     * to it.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The toggle's direct parent is taken to be the row view whose tag holds ItemDrawables.
        val itemView: View = buttonView.parent as? View ?: return
        val drawable= itemView.getTag(R.id.tag_item_drawable) as ItemDrawables
        selectedItem?.let {
            stopItem(it)
        }

        val activity = CommonUtils.findActivityFromView(recyclerViewOrNull)
        if (activity != null) {
            CommonUtils.setKeepScreenOn(activity, isChecked)
        }
        itemView.findViewById<PlayWaveView>(R.id.play_wave)?.isVisible = isChecked

        val background = if (isChecked) {
            selectedItem = buttonView.tag as? Pair<Int, Uri>
            if (selectedItem == null) {
                // Because the listener is still attached, unchecking here re-enters with isChecked
                // false, which turns keep-screen-on off again, hides the wave and sets the default
                // background.
                buttonView.isChecked = false
                CommonUtils.showOperationFailure()
                return
            }
            val played = playback.play(selectedItem!!.second, 1f, true)
            // start updating the progress bar once playback has begun
            CommonUtils.runIf(played) {
                progressUpdater.run()
            }
            if (!played) {
                // The re-entrant call now sees the selectedItem set above: it stops it, clears it
                // and restores the default background before this call returns.
                buttonView.isChecked = false
                CommonUtils.showOperationFailure()
                return
            }
            // Reached only after playback started, so the highlight marks a row that is really
            // playing.
            drawable.selectedBackground
        } else {
            selectedItem = null
            drawable.defaultBackground
        }
        itemView.setBackground(background)
    }

    public override fun convert(helper: BaseViewHolder, item: AudioFile) {
        // The bind-time position is stored in the toggle's tag for later progress-bar lookups.
        val pos = helper.layoutPosition
        val drawables = helper.itemView.getTag(R.id.tag_item_drawable) as ItemDrawables
        val nameView = helper.getView<TextView>(R.id.title)
        nameView.text = item.name
        // If there is no duration, or it is not a number, the text is cleared so that a recycled
        // row never shows the previous file's value.
        val duration = getAudioDuration(item.uri)?.toLongOrNull()
        duration?.let {
            helper.setText(R.id.duration, formatDate(it))
        } ?: helper.setText(R.id.duration, "")
        val createdView = helper.getView<TextView>(R.id.created_at)
        createdView.text = AudioFileFactory.DATE_FORMAT.format(item.file.lastModified())
        // lazyContext.value is used as a colour int, passed with factor 0.9, and the result tints
        // the playlist icon beside the date.
        val createdColor = CommonUtils.darkenColor(item.lazyContext.value as Int, 0.9f)
        val playlistDrawable = drawables.addIcon
        val tintedDrawable = CommonUtils.tintDrawable(playlistDrawable, createdColor)
        CommonUtils.setCompoundDrawables(createdView, tintedDrawable)
        helper.setGone(R.id.duration, isEditing)
        val checkBox = helper.getView<CheckBox>(R.id.checkbox)
        val optView = helper.getView<CompoundButton>(R.id.operation)
        // The listener is detached before isChecked is restored, so binding a row never starts or
        // stops playback.
        optView.setOnCheckedChangeListener(null)

        (nameView.layoutParams as RelativeLayout.LayoutParams).apply {
            removeRule(RelativeLayout.START_OF)
            addRule(RelativeLayout.START_OF, if (!isEditing) R.id.play_wave else R.id.checkbox )
        }
        if (!isEditing) {
            // The playing row is matched by uri, not by position, so the highlight follows the
            // file.
            val playingItem = item.uri == selectedItem?.second
            helper.setGone(R.id.progress_bar, !playingItem)
            optView.isFocusable = true
            optView.isClickable = true
            helper.itemView.background = if (playingItem) drawables.selectedBackground else drawables.defaultBackground
            optView.tag = pos to item.uri
            optView.isChecked = playingItem
            setPlayWaveVisible(helper.itemView, playingItem)

            optView.setOnCheckedChangeListener(this)
            checkBox.visibility = View.GONE
        } else {
            optView.isChecked = false
            optView.isFocusable = false
            optView.isClickable = false
            setPlayWaveVisible(helper.itemView, false)
            val selected = item in selectedItems
            checkBox.visibility = View.VISIBLE
            CommonUtils.setCompoundDrawables(checkBox, drawables.checkIcon)
            checkBox.isChecked = selected
            // In editing mode, only checked rows keep their progress bar visible.
            helper.setGone(R.id.progress_bar, !checkBox.isChecked)
            val background = if (selected) drawables.selectedBackground else drawables.defaultBackground
            helper.itemView.setBackground(background)
        }
    }

    @JvmField
    val progressUpdater = object : Runnable {
        override fun run() {
            selectedItem?.let {
                (getViewByPosition(it.first, R.id.progress_bar) as? ProgressBar)?.apply {
                    playback.progress?.let { progress ->
                        visibility = View.VISIBLE
                        this.progress = (progress * max).toInt()
                    }
                }
            }
            if (playback.isPlaying() == true) {
                HandlerHelper.postRunnableDelayed(this, 100L)
            }
        }
    }
}
