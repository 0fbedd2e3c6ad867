/*
 * Lists contacts with their ringtones and lets one row at a time preview its ringtone through a
 * single shared player. A row's check button drives onCheckedChanged, which stops any current
 * preview, records the row's position and entity in `selected` and starts playback. progressTicker
 * then polls the player every 100 ms to fill that row's progress bar while it plays. convert
 * redraws rows from `selected`, and the lifecycle callbacks resume, stop, pause or release the
 * player along with the host screen. Each view holder gets its own drawables in
 * createBaseViewHolder, and they are read back from the view tag.
 */
package funny.effect.sounds.ringtone

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LifecycleOwner
import app.contacts.ringtone.ContactEntity
import app.audio.util.SimplePlayer
import app.base.appContext
import app.permission.HandlerHelper
import app.lifecycle.LifecycleListener
import app.android.util.CommonUtils
import common.android.util.dpToPx
import common.android.util.setDrawables
import androidx.lifecycle.Lifecycle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import inmix.voice.master.R

class ContactRingtoneAdapter : BaseQuickAdapter<ContactEntity, BaseViewHolder>(R.layout.item_contact, null),
  CompoundButton.OnCheckedChangeListener, LifecycleListener {

  /**
   * Position and entity of the row being previewed, or null when none; convert matches rows by
   * contactId, while stopSelected and the ticker use the position.
   */
  var selected: Pair<Int, ContactEntity>? = null
  private val audioPlayer = SimplePlayer(null)

  /**
   * The ticker is posted only when play reports success, and the result tells onCheckedChanged
   * whether the check may stay on.
   */
  private fun play(selected: Pair<Int, ContactEntity>): Boolean {
    val played = audioPlayer.play(selected.second.ringtoneUri, 1f, true)
    if (played) HandlerHelper.postRunnable(progressTicker)
    return played
  }

  /**
   * Redrawing the old row lets convert clear its highlight and progress bar, and removing the
   * ticker ends the polling.
   */
  private fun stopSelected(selected: Pair<Int, ContactEntity>) {
    audioPlayer.stop()
    notifyItemChanged(selected.first)
    HandlerHelper.removeRunnable(progressTicker)
  }

  override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
    val itemView = button?.parent as? View ?: return
    val itemDrawables = itemView.getTag(R.id.tag_item_drawable) as ItemDrawables
    // Any earlier preview is stopped first, so checking a second row switches playback instead of
    // running two.
    selected?.let(::stopSelected)
    if (isChecked) {
      // The tag is the pair that convert stores: layoutPosition to entity.
      selected = button?.tag as? Pair<Int, ContactEntity>
      // On a missing tag or failed playback the button is unchecked; since this listener is still
      // attached, that re-enters with isChecked false, stops the entry and sets selected to null.
      if (selected == null || !play(selected!!)) {
        button?.isChecked = false
        CommonUtils.showOperationFailure()
        return
      }
    } else {
      selected = null
    }
    itemView.background =
        if (isChecked) itemDrawables.checkedBackground else itemDrawables.background
  }

  private val progressTicker = object : Runnable {

    override fun run() {
      // Only the selected row's bar is updated, and the tick skips the UI when no bar is found for
      // that position.
      selected?.let { (index, _) ->
        (getViewByPosition(index, R.id.progress_bar) as? ProgressBar)?.let { progressBar ->
          audioPlayer.getProgress()?.let { progress ->
            progressBar.visibility = View.VISIBLE
            // The progress is scaled to the bar's range, e.g. 0.25 with max 100 gives 25.
            progressBar.progress = (progress * progressBar.max).toInt()
          }
        }
      }
      // The runnable reschedules itself only while playing, so the chain ends once playback stops
      // until play posts it again.
      if (audioPlayer.isPlaying() == true) HandlerHelper.postRunnableDelayed(this, 100L)
    }
  }

  /**
   * 页面生命周期变化时，恢复、停止或暂停音频播放
   */
  override fun onResume(owner: LifecycleOwner) {
    selected?.let(::play)
  }

  override fun onStop(owner: LifecycleOwner) {
    selected?.let(::stopSelected)
  }

  override fun onPause(owner: LifecycleOwner) {
    // Only the underlying player is paused; the selection and the ticker are left as they are.
    if (audioPlayer.player?.isPlaying == true) audioPlayer.player?.pause()
  }

  override fun onCreate(owner: LifecycleOwner) {}

  override fun onStart(owner: LifecycleOwner) {}

  override fun onDestroy(owner: LifecycleOwner) {
    audioPlayer.release()
  }

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    // Each event is handed to CommonUtils.dispatchLifecycleEvent together with this listener.
    CommonUtils.dispatchLifecycleEvent(this, source, event)
  }

  override fun convert(holder: BaseViewHolder, item: ContactEntity) {
    val contactEntity = item ?: return
    val itemDrawables = holder.itemView.getTag(R.id.tag_item_drawable) as ItemDrawables
    // Matching by contactId keeps the highlight on the right contact even if its position changed.
    val isSelected = contactEntity.contactId == selected?.second?.contactId
    holder.itemView.background =
        (if (isSelected) itemDrawables.checkedBackground else itemDrawables.background)
    holder.setText(R.id.title, contactEntity.displayName)
    holder.getView<TextView>(R.id.ringtone).apply {
      text = contactEntity.getRingtoneTitle()
      // The contact's lazyInstance value, cast to Int and darkened with factor 0.9, tints the bell
      // icon.
      val tinyBackground = CommonUtils.darkenColor(contactEntity.lazyInstance.value as Int, .9F)
      setDrawables(CommonUtils.tintDrawable(itemDrawables.icon, tinyBackground))
    }
    holder.setVisible(R.id.progress_bar, isSelected)
    // The listener is detached while isChecked is set, so binding a recycled row does not start or
    // stop playback.
    holder.getView<CompoundButton>(R.id.operation).let {
      it.setOnCheckedChangeListener(null)
      it.setTag(holder.layoutPosition to contactEntity)
      it.isChecked = isSelected
      it.setOnCheckedChangeListener(this)
    }
  }

  /**
   * Drawables for one row: a plain ripple background, a primary-colour checked background and a 12
   * dp bell bitmap.
   */
  class ItemDrawables {
    val color = CommonUtils.getColor(R.color.colorPrimary)
    val background = CommonUtils.createPressedRippleDrawable(0, color)
    val checkedBackground = CommonUtils.createPressedRippleDrawable(color)

    val icon = BitmapDrawable(appContext.resources,
        CommonUtils.getDrawable(R.drawable.ic_notifications_active)
            .toBitmap(dpToPx(12), dpToPx(12))
    )
  }

  override fun createBaseViewHolder(view: View): BaseViewHolder {
    // The drawables are kept in the view tag so that convert and onCheckedChanged can reuse them
    // without rebuilding.
    view.setTag(R.id.tag_item_drawable, ItemDrawables())
    return super.createBaseViewHolder(view)
  }
}
