/*
 * Shows the sound entities passed in the "key_selected" intent extra as a vertical list that the
 * user can reorder and play, and starts a merge from the save menu item. MergerAdapter owns both
 * the list and the playback. It is registered with lifecycleDispatcher, so playback follows the
 * activity's lifecycle. When saving, startMerge reads adapter.data in its current, possibly
 * dragged, order. It sums the durations and hands the paths to a SaveFileDialog with a
 * MergerResultAction. Pressing back asks for confirmation before finishing.
 */
package funny.effect.sounds.merger

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.android.util.CommonUtils
import app.audio.ui.ShadowDecoration
import app.audio.util.createAccentDrawable
import app.merger.MergerResultAction
import app.picker.SoundPickerEntity
import app.result.SaveFileDialog
import inmix.voice.master.R
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Arrays
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import ui.widget.BaseActivity

class MergerActivity : BaseActivity() {

    companion object {

        private fun finishActivity(activity: MergerActivity) {
            activity.finish()
        }

        /**
         * 合并用户选中的多个音频，文件名拼接: Merge_<第一个音频名>_<最后一个音频名>
         */
        private fun startMerge(activity: MergerActivity, adapter: MergerAdapter) {
            // The merge order is the adapter's current order after any drags. For items named a, b
            // and c, the default name becomes "Merge_a_c". A single item gives "Merge_a_a",
            // because index 0 is also the last index. An empty list leaves just "Merge_".
            var totalDuration = 0L
            val sourceList = ArrayList<String>()
            val targetFileName = StringBuilder("Merge_")
            adapter.data.forEachIndexed { index, entity ->
                sourceList.add(entity.path)
                // Durations are summed as Long, so the total is the plain sum of each entity's
                // duration value.
                totalDuration += entity.duration
                if (index == 0) {
                    targetFileName.append(entity.displayName + "_")
                }
                if (index == adapter.itemCount - 1) {
                    targetFileName.append(entity.displayName)
                }
            }
            // The summed duration reaches MergerResultAction wrapped in a Ref.LongRef holder
            // rather than as a plain long.
            CommonUtils.showDialogIfAlive(
                SaveFileDialog(
                    true, activity, targetFileName.toString(), MergerResultAction(
                        activity, sourceList, Ref.LongRef().also { it.element = totalDuration }
                    )
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_merger)
        // The !! throws if the extra is missing. Arrays.copyOf with a target class turns the
        // Parcelable[] into a typed array and throws ArrayStoreException if any element is not a
        // SoundPickerEntity.
        val parcelables = intent.getParcelableArrayExtra("key_selected")!!
        val selectedFilesArr =
            Arrays.copyOf(parcelables, parcelables.size, Array<SoundPickerEntity>::class.java)
        val selectedFiles = arrayListOf(*selectedFilesArr)
        //adapter
        val adapter = MergerAdapter(selectedFiles)
        // This registration is what lets the adapter's onStateChanged resume, stop and release
        // playback.
        lifecycleDispatcher.addListener(adapter)
        //toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.audio_merger)
        CommonUtils.addMenuItem(
            toolbar, R.string.save, createAccentDrawable(R.drawable.ic_save_white_24dp), R.id.menu_save
        ) { startMerge(this, adapter) }
        //recycler
        val recyclerView: RecyclerView = findViewById(R.id.recycler_view)
        recyclerView.setHasFixedSize(true)
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        //拖拽
        val dragModule = adapter.draggableModule
        // Rows can only be dragged vertically. A drag starts only by touching the R.id.drag_flag
        // view, because long-press dragging is switched off.
        dragModule.itemTouchHelperCallback.setDragMoveFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN)
        dragModule.isDragEnabled = true
        dragModule.toggleViewId = R.id.drag_flag
        dragModule.isDragOnLongPressEnabled = false
        // The adapter gets the drag callbacks so it can swap row backgrounds and rebind once a
        // drop ends.
        dragModule.setOnItemDragListener(adapter)
        recyclerView.adapter = adapter
        //divider
        recyclerView.addItemDecoration(
            ShadowDecoration(
                this,
                CommonUtils.getColor(R.color.colorPrimaryDark),
                CommonUtils.getColor(R.color.colorPrimaryLight),
                0.3f,
                CommonUtils.dpToPxFloat(100f)
            )
        )
    }

    override fun onBackPressed() {
        // super.onBackPressed is never called. The activity finishes only if the dialog callback
        // resumes the coroutine with true.
        CommonUtils.launchInLifecycle(this) {
            //等待用户确认是否放弃未保存的内容
            val result: Boolean = suspendCancellableCoroutine { continuation ->
                CommonUtils.showAlertDialog(
                    this@MergerActivity,
                    getString(R.string.unsaved_hint)
                ) { confirmed ->
                    continuation.resume(confirmed)
                }
            }
            if (!result) return@launchInLifecycle
            finishActivity(this@MergerActivity)
        }
    }

}
