/*
 * Binds each SoundPickerEntity to a row with a title, a label with a tinted icon, a play toggle
 * and a delete button, and lets the rows be dragged. At most one row plays at a time. playingItem
 * holds the position and URI of the playing row. onCheckedChanged stops the previous item before
 * starting a new one, and convert restores each toggle by comparing its URI with playingItem.
 * Per-row drawables are made in createBaseViewHolder and stored in the view tag
 * R.id.tag_item_drawable. Every callback that casts that tag depends on this step. Lifecycle
 * events resume, stop and finally release the shared player.
 */
package funny.effect.sounds.merger

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.android.util.CommonUtils
import app.audio.util.SimplePlayer
import app.base.appContext
import app.lifecycle.LifecycleListener
import app.permission.Logger
import app.picker.SoundPickerEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import inmix.voice.master.R

internal class MergerAdapter(list: ArrayList<SoundPickerEntity>) :
    BaseQuickAdapter<SoundPickerEntity, BaseViewHolder>(R.layout.item_merger, list),
    CompoundButton.OnCheckedChangeListener, LifecycleListener,
    OnItemChildClickListener, OnItemDragListener, DraggableModule {

    /**
     * 每个 item 使用的背景与图标
     */
    class ItemDrawables {
        /**
         * One instance is created per view holder, so each row has its own ripple drawables.
         */
        val primaryColor = CommonUtils.getColor(R.color.colorPrimary)
        val defaultBackground = CommonUtils.createPressedRippleDrawable(Color.TRANSPARENT, primaryColor)
        val selectedBackground = CommonUtils.createPressedRippleDrawable(primaryColor)
        val highlightBackground = ColorDrawable(
            CommonUtils.darkenColor(
                ContextCompat.getColor(appContext, R.color.colorPrimaryLight), 0.3f
            )
        )
        /**
         * The icon is drawn into a 12dp square bitmap once per row so convert can tint it with
         * each entity's colour.
         */
        val iconDrawable: BitmapDrawable = run {
            val icon = CommonUtils.getDrawable(R.drawable.ic_audiotrack_white_12dp)
            val bitmap = icon.toBitmap(CommonUtils.dpToPx(12), CommonUtils.dpToPx(12))
            BitmapDrawable(appContext.resources, bitmap)
        }
    }

    private val player = SimplePlayer(null)
    /**
     * Holds the position and URI of the row now playing, or null when nothing plays. Callers must
     * clear it themselves after stopPlaying.
     */
    private var playingItem: Pair<Int, Uri>? = null

    init {
        setOnItemChildClickListener(this)
        // Only the delete button is routed to onItemChildClick.
        addChildClickViewIds(R.id.delete)
    }

    private fun stopPlaying(currentItem: Pair<Int, Uri>) {
        player.stop()
        // Rebinding the row lets convert reset its toggle and background from the current
        // playingItem.
        notifyItemChanged(currentItem.first)
        Logger.d("MergerAdapter", "currentItem.stop position=${currentItem.first}")
    }

    /**
     * 拖拽开始回调
     * @param position 开始拖拽 item position
     */
    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        Logger.d("MergeAdapter", "onItemDragStart position=$position")
        viewHolder?.itemView?.run {
            // The cast throws if the row was not created through createBaseViewHolder.
            background = (getTag(R.id.tag_item_drawable) as ItemDrawables).highlightBackground
        }
    }

    /**
     * item 移动回调
     */
    override fun onItemDragMoving(
        source: RecyclerView.ViewHolder?,
        from: Int,
        target: RecyclerView.ViewHolder?,
        to: Int
    ) {
        Logger.d("MergeAdapter", "onItemDragMoving from=$from to=$to source=$source target=$target")
    }

    /**
     * 拖拽结束回调
     */
    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        //恢复拖动item 背景色
        viewHolder?.itemView?.run {
            background = (getTag(R.id.tag_item_drawable) as ItemDrawables).defaultBackground
        }
        // Calling notify while RecyclerView is computing a layout throws IllegalStateException.
        // Outside that case, a full rebind refreshes the position stored in every toggle's tag
        // after the reorder.
        if (!recyclerView.isComputingLayout) {
            notifyDataSetChanged()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) { //单个item的Button的点击回调
        view ?: return
        when (view.id) {
            R.id.delete -> {
                //停止播放
                playingItem?.let {
                    // Playback stops only when the deleted row is the one playing.
                    if (position == it.first) {
                        stopPlaying(it)
                        playingItem = null
                    }
                }
                // At least two items must remain. With exactly two, a delete shows the hint
                // formatted with 2 instead of removing anything.
                if (itemCount > 2) {
                    remove(position)
                } else {
                    CommonUtils.showToast(
                        CommonUtils.getString(
                            R.string.min_count_hint, 2
                        )
                    )
                }
            }
        }
    }

    /**
     * Item 点击播放回调，只能单选
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The button's parent is the row root, which carries the ItemDrawables tag.
        val root = buttonView.parent as? View ?: return
        val drawables = root.getTag(R.id.tag_item_drawable) as ItemDrawables
        Logger.d("MergerAdapter", "onCheckedChanged isChecked=$isChecked")
        //停止正在播放的音频文件
        playingItem?.let {
            // Whatever was playing is stopped first, both when a new row is checked and when the
            // playing row is unchecked.
            stopPlaying(it)
        }
        //保持屏幕常亮
        CommonUtils.findActivityFromView(recyclerView)?.let {
            // The screen stays on while a row is checked and is released when it is unchecked.
            CommonUtils.setKeepScreenOn(it, isChecked)
        }
        root.background = if (isChecked) {
            @Suppress("UNCHECKED_CAST")
            val item = buttonView.tag as? Pair<Int, Uri>
            playingItem = item
            // On failure, setting isChecked to false re-enters this method with false. That call
            // stops and clears playingItem and restores the default background, and then the
            // return skips the assignment here.
            if (item == null || !player.play(item.second, 1f, true)) {
                //播放失败，取消选中状态
                buttonView.isChecked = false
                CommonUtils.showOperationFailure()
                return
            }
            drawables.selectedBackground
        } else {
            playingItem = null
            drawables.defaultBackground
        }
    }

    override fun convert(holder: BaseViewHolder, item: SoundPickerEntity) {
        val metadata = item ?: return
        // The layout position is stored in the toggle's tag together with the URI.
        // onCheckedChanged and stopPlaying use it to find the row.
        val position = holder.layoutPosition
        val uri = metadata.originUri
        // Playing state is matched by URI rather than position, so it survives rows moving after
        // drags or deletes.
        val playing = uri == playingItem?.second
        val drawables = holder.itemView.getTag(R.id.tag_item_drawable) as ItemDrawables
        //titleView
        with(holder.getView<TextView>(R.id.title)) {
            text = metadata.displayName
        }
        val descView = holder.getView<TextView>(R.id.description)
        //descView
        with(descView) {
            text = metadata.displayLabel
            val color = CommonUtils.darkenColor(metadata.getColor(), 0.9f)
            CommonUtils.setCompoundDrawables(this, CommonUtils.tintDrawable(drawables.iconDrawable, color))
        }
        //根view背景，如果当前子项播放中，设置选中的背景色
        with(holder.itemView) {
            background = if (playing) {
                drawables.selectedBackground
            } else {
                drawables.defaultBackground
            }
        }
        // The toggle's checked state comes only from the URI match. A recycled view therefore
        // never keeps a stale check from another item.
        with(holder.getView<CompoundButton>(R.id.operation)) {
            //移除监听，防止下面设置选中状态时误触发播放
            setOnCheckedChangeListener(null)
            //tag 保存 position 与 uri，供 onCheckedChanged 使用
            val current = position to uri
            tag = current
            if (playing) {
                //恢复正在播放的配音
                playingItem = current
            }
            //匹配正在播放和当前的 URI，选中和停止
            isChecked = playing
            setOnCheckedChangeListener(this@MergerAdapter)
        }
    }

    //为每个 item 创建 ItemDrawables
    override fun createBaseViewHolder(view: View): BaseViewHolder {
        if (null != view) {
            view.setTag(R.id.tag_item_drawable, ItemDrawables())
        }
        return super.createBaseViewHolder(view)
    }

    override fun onCreate(source: LifecycleOwner) {}

    override fun onStart(source: LifecycleOwner) {}

    override fun onResume(source: LifecycleOwner) {}

    override fun onPause(source: LifecycleOwner) {}

    override fun onStop(source: LifecycleOwner) {}

    override fun onDestroy(source: LifecycleOwner) {}

    /**
     * The individual lifecycle callbacks above are empty, and all the handling happens here.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // playingItem is cleared on ON_STOP, so this replay only happens after a pause that
            // did not reach ON_STOP.
            Lifecycle.Event.ON_RESUME ->
                playingItem?.also {
                    //恢复上一次的播放
                    player.play(it.second, 1f, true)
                }
            Lifecycle.Event.ON_STOP -> {
                //停止当前播放的音频
                playingItem?.also {
                    stopPlaying(it)
                }
                playingItem = null
            }
            // After release, the player is not used again by this adapter.
            Lifecycle.Event.ON_DESTROY -> player.release()
            else -> {
            }
        }
    }
}
