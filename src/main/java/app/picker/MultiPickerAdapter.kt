/*
 * Binds sound entities to list rows and runs a single preview player shared by every row. Toggling
 * a row's operation button stops any current preview, starts playback of that row's URI and
 * records it in mPendingItem. A self-rescheduling runnable then drives the row's progress bar
 * while playback lasts. Row selection is read from mSelectedItems, and per-row drawables are
 * created once per view holder and stored as a view tag.
 */
package app.picker

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import app.android.util.CommonUtils
import app.base.appContext
import app.permission.HandlerHelper
import app.audio.util.SimplePlayer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import funny.effect.sounds.picker.MultiPickerActivity
import inmix.voice.master.R
import java.util.ArrayList
import java.util.Collections

class MultiPickerAdapter(
    val activity: MultiPickerActivity,
    val itemStart: Int,
    val itemEnd: Int
) : BaseQuickAdapter<SoundPickerEntity, BaseViewHolder>(
    R.layout.item_multi_picker, null
),
    CompoundButton.OnCheckedChangeListener, LoadMoreModule {
    /**
     * The (layout position, origin URI) of the row whose preview is playing, or null when none is.
     */
    private var mPendingItem: Pair<Int, Uri>? = null
    /**
     * Synchronized list; selectedItems hands out this same list, not a copy.
     */
    private val mSelectedItems = Collections.synchronizedList(ArrayList<SoundPickerEntity>())
    val selectedItems: MutableList<SoundPickerEntity> get() = mSelectedItems
    val player = SimplePlayer(null)
    private val mProgressFetcher = object : Runnable {
        override fun run() {
            mPendingItem?.also { (position, _) ->
                (getViewByPosition(position, R.id.progress_bar) as? ProgressBar)?.also { progressBar ->
                    player.getProgress()?.also { progress ->
                        progressBar.visibility = View.VISIBLE
                        // Scales the player's progress to the bar's range: a progress of 0.25 with
                        // a max of 100 sets 25.
                        progressBar.progress = (progressBar.max * progress).toInt()
                    }
                }
            }
            // Reschedules every 100 ms only while isPlaying is true, so a false or null value ends
            // the loop.
            if (player.isPlaying == true) {
                HandlerHelper.postRunnableDelayed(this, 100)
            }
        }
    }

    /**
     * Same instance as mProgressFetcher, so outside code posts or removes the exact runnable that
     * cancelItem removes.
     */
    @JvmField val progressUpdater: Runnable = mProgressFetcher

    fun selectedCount(): Int {
        return mSelectedItems.size
    }

    fun cancelItem(item: Pair<Int, Uri>) {
        player.stop()
        (getViewByPosition(item.first, R.id.progress_bar) as? ProgressBar)?.also { progressBar ->
            progressBar.progress = 0
        }
        // Rebinds the row so convert refreshes its toggle and progress-bar visibility.
        notifyItemChanged(item.first)
        CommonUtils.findActivityFromView(recyclerView)?.also { CommonUtils.setKeepScreenOn(it, false) }
        HandlerHelper.removeRunnable(mProgressFetcher)
    }

    /**
     * cancelItem alone leaves mPendingItem set, so this also forgets it.
     */
    fun cancelPending() {
        mPendingItem?.also { cancelItem(it) }
        mPendingItem = null
    }

    /**
     * #Compound Buttons
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        (buttonView.parent as? View)?.also { container ->
            val drawables = container.getTag(R.id.tag_item_drawable) as ItemDrawables
            // Stops whatever was playing first, so at most one preview plays at a time.
            mPendingItem?.also { cancelItem(it) }
            CommonUtils.findActivityFromView(recyclerView)?.also { CommonUtils.setKeepScreenOn(it, isChecked) }
            if (isChecked) {
                // The tag is the (position, URI) pair written in convert.
                mPendingItem = buttonView.tag as? Pair<Int, Uri>
                mPendingItem?.also { mPending ->
                    val res = player.play(mPending.second, 1f, true)
                    CommonUtils.runIf(res) { mProgressFetcher.run() }
                    if (res) {
                        return
                    }
                }
                // Reached when the tag is missing or play failed; unchecking re-enters this
                // listener with false, which clears mPendingItem and resets the background.
                buttonView.isChecked = false
                CommonUtils.showOperationFailure()
            } else {
                mPendingItem = null
                container.background = drawables.normalBackground
            }
        }
    }

    /**
     * #Item Behavior
     */
    override fun convert(holder: BaseViewHolder, item: SoundPickerEntity) {
        val pos = holder.layoutPosition
        // Pending is matched by URI, so the playing row stays marked after rebinding.
        val isPending = item.originUri == mPendingItem?.second
        val drawables = holder.itemView.getTag(R.id.tag_item_drawable) as ItemDrawables
        holder.getView<TextView>(R.id.title).text = item.displayName
        val desc = holder.getView<TextView>(R.id.description)
        desc.text = item.displayLabel
        val color = CommonUtils.darkenColor(item.getColor(), 0.9f)
        val icon = CommonUtils.tintDrawable(drawables.iconDrawable, color)
        CommonUtils.setCompoundDrawables(desc, icon)
        val isSelected = mSelectedItems.contains(item)
        val checkbox = holder.getView<CheckBox>(R.id.checkbox)
        CommonUtils.setCompoundDrawables(checkbox, drawables.checkIcon)
        checkbox.isChecked = isSelected
        holder.setVisible(R.id.progress_bar, isPending || isSelected)
        holder.itemView.background = if (isSelected) {
            drawables.selectedBackground
        } else {
            drawables.normalBackground
        }
        holder.getView<CompoundButton>(R.id.operation).apply {
            // Detached while isChecked is set, so rebinding never starts or cancels playback.
            setOnCheckedChangeListener(null)
            tag = pos to item.originUri
            isChecked = isPending
            setOnCheckedChangeListener(this@MultiPickerAdapter)
        }
    }

    override fun createBaseViewHolder(view: View): BaseViewHolder {
        // One ItemDrawables per holder; convert and onCheckedChanged read it back from this tag.
        view.setTag(R.id.tag_item_drawable, ItemDrawables())
        return super.createBaseViewHolder(view)
    }

    /**
     * Each instance builds its own drawables, so rows never share a background drawable's state.
     */
    class ItemDrawables {
        val primaryColor = CommonUtils.getColor(R.color.colorPrimary)
        val normalBackground = CommonUtils.createPressedRippleDrawable(Color.TRANSPARENT, primaryColor)
        val selectedBackground = CommonUtils.createPressedRippleDrawable(primaryColor)
        val checkIcon = CommonUtils.getDrawable(R.drawable.icon_check_box).also {
            CommonUtils.scaleBounds(it, 0.8f)
        }
        val iconDrawable = BitmapDrawable(
            appContext.resources,
            CommonUtils.getDrawable(R.drawable.ic_audiotrack_white_12dp)
                .toBitmap(CommonUtils.dpToPx(12), CommonUtils.dpToPx(12))
        )
    }
}
