/*
 * Lists the user's saved audio files and lets them open, rename, delete or multi-select and delete
 * them, with a search field in the toolbar and banner and interstitial ads. The soundsAsync task
 * gathers files from six category folders, newest first, and bindToolbar wires a name filter over
 * a list of files into the toolbar search. All list state sits in soundAdapter: isEditing switches
 * item clicks between opening a result screen and toggling a checkbox, and selectedItems holds the
 * checked files. onItemClick, deleteSelected, exitSelectionMode and finish all read or change that
 * shared state, and deletions update the adapter before the file work runs in the background.
 */
package funny.effect.sounds.mysound

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import ads.unit.AdUnitLoader
import app.base.appContext
import app.launch.ViewIds
import app.ads.ContainerAdLoadAction
import app.ads.MainAdIds
import app.ads.MainInterstitialShowAction
import app.ads.MyCreationsAdIds
import app.result.AudioFile
import app.result.AudioFileFactory
import app.result.SaveFileDialog
import funny.effect.sounds.result.SoundResultActivity
import app.audio.util.PreventRepeatClick
import app.audio.util.getAudioDuration
import app.audio.util.runWhenIdle
import funny.effect.sounds.widget.AdContainer
import app.android.util.darkenColor
import app.android.util.launchInLifecycle
import app.mysound.BackgroundRestorer
import app.mysound.DeleteItemCoroutine
import app.mysound.HintVisibilityHandler
import app.mysound.ItemMenuListener
import app.mysound.MySoundAdapter
import app.mysound.NameFilterHandler
import app.mysound.PerformDeleteCoroutine
import app.mysound.RenameAction
import app.mysound.SoundFolders
import app.mysound.configData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.gms.ads.AdSize
import common.android.util.lazyDefault
import common.android.util.lazyUnsafe
import lib.common.ext.hideSearchView
import lib.common.ext.setupSearchView
import inmix.voice.master.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.widget.BaseActivity

/**
 * Handles its own list clicks. Back presses first leave selection mode, then close the search
 * view, and only after that close the screen.
 */
class MySoundActivity : BaseActivity(), OnItemClickListener {

    /**
     * Holds the edit flag, the current selection and the playback object that onStop and onDestroy
     * stop and release.
     */
    val soundAdapter: MySoundAdapter by lazyUnsafe {
        MySoundAdapter()
    }

    val toolbar: Toolbar? by lazyDefault {
        findViewById(R.id.toolbar)
    }

    companion object {
        @JvmStatic
        fun deleteSound(
            activity: MySoundActivity,
            position: Int,
            item: AudioFile
        ) {
            // The row is taken out of the list at once, before the background deletion has run.
            activity.soundAdapter.removeAt(position)

            // GlobalScope is not bound to this activity, so the deletion keeps running even if the
            // screen is closed first.
            GlobalScope.launch(block = DeleteItemCoroutine(item, null) as suspend CoroutineScope.() -> Unit)
        }

        fun bindToolbar(activity: MySoundActivity, items: ArrayList<AudioFile>) {
            val nameFilter = NameFilterHandler(activity, items)
            val hintHandler = HintVisibilityHandler(activity)

            // Nothing is wired when the layout has no toolbar, because the call is skipped on
            // null.
            activity.toolbar?.setupSearchView(nameFilter, hintHandler)
        }

        /**
         * Returns false and does nothing outside selection mode. Otherwise it removes every
         * checked file from the list, starts their deletion and leaves selection mode.
         */
        fun deleteSelected(activity: MySoundActivity, toolbar: Toolbar): Boolean {
            if (!activity.soundAdapter.isEditing) {
                return false
            }

            val adapter = activity.soundAdapter
            // toList takes a copy, so the list handed to the coroutine stays intact when
            // exitSelectionMode clears selectedItems.
            val selected = adapter.selectedItems.toList()
            adapter.data.removeAll(selected)
            adapter.notifyDataSetChanged()

            GlobalScope.launch(block = PerformDeleteCoroutine(selected, null) as suspend CoroutineScope.() -> Unit)

            activity.exitSelectionMode(toolbar)
            return true
        }

        /**
         * Opens the per-row menu and highlights the row while the menu is open. The dismiss
         * listener receives the row's old background.
         */
        fun createOperationMenu(
            activity: MySoundActivity,
            view: View,
            position: Int,
            item: AudioFile
        ): PopupMenu {
            // The menu is anchored to the row's created_at view, not to the tapped view itself.
            val anchor = view.findViewById<View>(R.id.created_at)
            val popupMenu = PopupMenu(activity, anchor, Gravity.START)

            popupMenu.menuInflater.inflate(
                R.menu.my_sound_operation,
                popupMenu.menu
            )

            popupMenu.setOnMenuItemClickListener(ItemMenuListener(activity, position, item, view))

            // This is read before the highlight is applied, so the listener gets the real original
            // background and not selectedBackground.
            val originalBackground = view.background
            popupMenu.setOnDismissListener(BackgroundRestorer(originalBackground, activity, position, item, view))

            view.background = activity.selectedBackground
            popupMenu.show()
            return popupMenu
        }

        @JvmStatic
        fun showRenameDialog(
            activity: MySoundActivity,
            position: Int,
            file: AudioFile
        ) {
            // Opens the save dialog with the file's current name. RenameAction is cast to the
            // dialog's three-argument callback type.
            SaveFileDialog(
                false,
                activity,
                file.name,
                RenameAction(activity, file, position) as (String?, Boolean?, String?) -> Unit
            ).show()
        }
    }

    /**
     * Derived once per activity from colorPrimaryLight, passed through darkenColor with 0.3f. Used
     * as the row highlight while its menu is shown.
     */
    val selectedBackground: ColorDrawable =
        ColorDrawable(darkenColor(ContextCompat.getColor(appContext, R.color.colorPrimaryLight), 0.3f))

    /**
     * Does nothing unless selection mode is on. It restores the toolbar menu and back icon, clears
     * the selection and puts the normal click handling back.
     */
    fun exitSelectionMode(toolbar: Toolbar) {
        if (!soundAdapter.isEditing) {
            return
        }

        // Leave only the delete action hidden once selection mode ends
        for (j in 0 until toolbar.menu.size()) {
            // For example, a menu with search and delete ends up with search visible and delete
            // hidden.
            val menuItem = toolbar.menu.getItem(j)
            var visible = true
            if (menuItem.getItemId() == R.id.menu_delete) {
                visible = false
            }

            menuItem.setVisible(visible)
        }

        // The back icon is auto-mirrored, so it flips in right-to-left layouts.
        var navigationIcon: Drawable? = getDrawable(R.drawable.icon_toolbar_back)
        if (navigationIcon != null) {
            navigationIcon.setAutoMirrored(true)
        } else {
            navigationIcon = null
        }

        toolbar.setNavigationIcon(navigationIcon)
        if (soundAdapter.isEditing) {
            soundAdapter.selectedItems.clear()
            soundAdapter.notifyDataSetChanged()
        }

        // The flag is cleared only after the selection has been cleared, so onItemClick goes back
        // to opening files.
        soundAdapter.isEditing = false

        // Rebinds the adapter's item clicks to this activity through PreventRepeatClick.
        PreventRepeatClick.bindAdapterItemClick(
            adapter = soundAdapter,
            clickListener = this
        )
    }

    /**
     * Acts only if a valid interstitial unit exists. It shows the progress bar, suspends for one
     * second without blocking the thread, runs the show action via runWhenIdle(false), then hides
     * the bar.
     */
    suspend fun showInterstitialAd() {
        if (AdUnitLoader.hasValidUnit(MainAdIds.interstitialAdKey)) {
            findViewById<ContentLoadingProgressBar>(ViewIds.progress_bar).show()
            delay(1000L)

            runWhenIdle(
                false
            ) { MainInterstitialShowAction.instance() }
            findViewById<ContentLoadingProgressBar>(ViewIds.progress_bar).hide()
        }
    }

    /**
     * Starts when the activity is constructed and gives the full file list once complete.
     */
    val soundsAsync: Deferred<ArrayList<AudioFile>> =
        async {
            ArrayList<AudioFile>().also { allSounds ->
                val categoryFolders = arrayOf(
                    SoundFolders.voiceChangerDir,
                    SoundFolders.audioTrimmerDir,
                    SoundFolders.sceneRecorderDir,
                    SoundFolders.formatConverterDir,
                    SoundFolders.mergerDir,
                    SoundFolders.mixerDir
                )

                val validFolders = ArrayList<File>()
                for (folder in categoryFolders) {
                    // Folders that are missing or are not directories are dropped, so listFiles is
                    // only called on real directories.
                    if (folder.exists() && folder.isDirectory) {
                        validFolders.add(folder)
                    }
                }

                // Hidden files (names starting with a dot) are skipped
                for (folder in validFolders) {
                    // listFiles gives null when a folder cannot be read. The safe calls then skip
                    // that folder instead of failing.
                    folder.listFiles { _, name ->
                        name != null && !name.startsWith(".")
                    }?.map { file ->
                        AudioFileFactory.create(file)
                    }?.let { mappedFiles ->
                        allSounds.addAll(mappedFiles)
                    }
                }

                // Newest files first
                if (allSounds.size > 1) {
                    // The arguments are swapped on purpose to sort in descending order. With times
                    // 100 and 200, compareValues(200, 100) is positive, so the file from time 200
                    // comes first.
                    allSounds.sortWith { sound1, sound2 ->
                        val time1 = sound2.file.lastModified()
                        val time2 = sound1.file.lastModified()
                        compareValues(time1, time2)
                    }
                }
            }
        }

    /**
     * Overrides finish so that back and close first undo the screen's temporary modes.
     */
    override fun finish() {
        val toolbar = toolbar
        var canFinish = true
        if (toolbar != null) {
            // While selecting, the first finish only leaves selection mode and the screen stays
            // open.
            if (soundAdapter.isEditing) {
                exitSelectionMode(toolbar)
                canFinish = false
            }

            if (!canFinish) {
                return
            }
        }

        // Without a toolbar the screen closes at once. Otherwise it closes only when
        // hideSearchView returns true.
        if (toolbar == null || hideSearchView(toolbar)) {
            super.finish()
        }

    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Outside selection mode a tap opens the file in SoundResultActivity. Inside it, a tap
        // toggles the row's checkbox.
        if (!soundAdapter.isEditing) {
            val item = soundAdapter.getItem(position) as AudioFile?
            if (item != null) {
                val operation = view.findViewById<View>(R.id.operation)
                val uri = item.uri
                val name = item.name
                val durationStr = getAudioDuration(item.uri)
                // A missing or non-numeric duration becomes 0. For example, null or "abc" gives 0L
                // and "5320" gives 5320L.
                val duration = durationStr?.toLongOrNull() ?: 0L

                val intent = Intent(this@MySoundActivity, SoundResultActivity::class.java)
                    .apply {
                        putExtra("key_file_title", name)
                        putExtra("key_uri", uri)
                        putExtra("key_duration", duration)
                        putExtra("key_source", "my_sound")
                    }

                // The operation view and its transitionName become the shared element for the
                // scene transition into the result screen.
                ContextCompat.startActivity(
                    this@MySoundActivity,
                    intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        this,
                        operation,
                        operation.transitionName
                    ).toBundle()
                )

            } else {
                // A null item at the tapped position ends in an exception instead of opening
                // anything.
                throw NullPointerException()
            }
        } else {
            val item = soundAdapter.getItem(position) as AudioFile?
            if (item != null) {
                val checkBox = view.findViewById<CheckBox>(R.id.checkbox)
                // The row's tag must hold an ItemDrawables, otherwise this cast throws.
                val drawables = view.getTag(R.id.tag_item_drawable) as MySoundAdapter.ItemDrawables
                val wasChecked = checkBox.isChecked()
                // The old state decides the update. If the box was checked, the file leaves
                // selectedItems, and if it was unchecked, the file is added.
                checkBox.setChecked(!wasChecked)
                val selected = soundAdapter.selectedItems
                if (wasChecked) {
                    selected.remove(item)
                } else {
                    selected.add(item)
                }

                // The background and the progress_bar visibility follow the new checked state, not
                // the old one.
                view.background = if (checkBox.isChecked()) drawables.selectedBackground else drawables.defaultBackground
                view.findViewById<View>(R.id.progress_bar).visibility = if (checkBox.isChecked()) View.VISIBLE else View.GONE

            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_sound)
        toolbar?.setTitle(R.string.my_creations)

        // Shows the storage_path label with the base folder's absolute path on the next line.
        val storageLabel = getString(R.string.storage_path) + "\n" + SoundFolders.baseDir.absolutePath
        findViewById<TextView>(ViewIds.hint_text).text = storageLabel

        // configData runs inside a coroutine tied to this activity's lifecycle.
        launchInLifecycle { configData() }

        val container = findViewById<AdContainer>(ViewIds.ad_container)
        val actionKey = MyCreationsAdIds.myCreationsAdKey
        // The banner load is deferred through runAction, so it runs when the main thread is idle,
        // not during onCreate itself.
        val action = ContainerAdLoadAction(actionKey, AdSize.SMART_BANNER, container)

        runAction(
            action = action
        )
    }

    override fun onDestroy() {
        // Playback is released before the base class teardown runs.
        soundAdapter.playback.release()
        super.onDestroy()
    }

    override fun onStop() {
        // Any playing sound stops as soon as the screen is no longer visible.
        soundAdapter.stopPlayback()
        super.onStop()
    }


}

// Runs the ad load action when the main thread is idle
private fun runAction(action: () -> Any?) = runWhenIdle { action() }
