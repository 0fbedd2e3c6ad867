/*
 * Serves as a base activity for screens that open one audio uri. It reads the uri, title, duration
 * and an outer-launch flag from saved state or from the launching intent, fills in a missing title
 * or duration from the uri, and calls openFile at once. It then loads the file in a lifecycle
 * coroutine and hands the result to onFileLoaded, ignoring touches until the load ends. The
 * companion starts a subclass by class name, or posts a 200 ms delayed launch that stacks
 * MainActivity under the target and finishes the caller.
 */
package app.storage

import android.app.ActivityOptions
import android.app.ProgressDialog
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import app.ads.SoundPickerShowAction
import app.android.util.CommonUtils
import app.audio.util.AnalyticsLogger
import app.audio.util.DelayedShow
import app.audio.util.getAudioDuration
import app.audio.util.getAudioTitle
import app.audio.util.runWhenIdle
import app.main.UiFlags
import app.permission.AppUtils
import app.permission.HandlerHelper
import app.permission.Logger
import app.permission.Task
import funny.effect.sounds.main.MainActivity
import androidx.fragment.app.FragmentActivity
import inmix.voice.master.R
import ui.widget.BaseActivity

/**
 * T is the loaded file type that each subclass defines.
 */
abstract class FileHandlerActivity<T> : BaseActivity() {
    /**
     * Set once the load coroutine ends, whether it succeeds or fails; until then,
     * dispatchTouchEvent drops every touch.
     */
    @JvmField
    var loaded = false
    @JvmField
    var fileUri: Uri = Uri.EMPTY
    /**
     * Posted while loading and removed when loadFile returns, so it runs only if loading takes
     * longer than 1200 ms.
     */
    @JvmField
    val cancelRunnable: Runnable = InitRunnable

    /**
     * A single shared object, so postRunnableDelayed and removeRunnable act on the same instance.
     */
    private object InitRunnable : Runnable {
        override fun run() {
            runWhenIdle(false) { SoundPickerShowAction.instance() }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Returning false without dispatching means no view receives input while loading.
        return if (loaded) super.dispatchTouchEvent(ev) else false
    }

    /**
     * Runs inside the lifecycle coroutine; returning null makes onCreate show the load-failure
     * dialog.
     */
    abstract suspend fun loadFile(uri: Uri): T?
    abstract fun onFileLoaded(file: T)
    /**
     * Called before loading starts, with the title and duration already resolved, so a subclass
     * can show them while the file loads.
     */
    abstract fun openFile(uri: Uri, name: String, duration: Long, fromOuter: Boolean)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fromOuter: Boolean
        val uri: Uri?
        val name: String?
        val duration: Long
        // A recreated activity reads the bundle that onSaveInstanceState wrote under the same
        // keys. A title missing there becomes an empty string rather than null, so the title
        // fallbacks below are skipped.
        if (savedInstanceState != null) {
            fromOuter = savedInstanceState.getBoolean("key_outer")
            val state = savedInstanceState
            uri = state.getParcelable("key_uri")
            name = state.getString("key_file_title", "")
            duration = state.getLong("key_file_duration", 0L)
        } else {
            val intent = intent
            fromOuter = intent.getBooleanExtra("key_outer", false)
            uri = intent.getParcelableExtra<Uri?>("key_uri")
            name = intent.getStringExtra("key_file_title")
            duration = intent.getLongExtra("key_file_duration", 0L)
        }
        // Without a uri nothing can load, so the failure dialog is shown and the rest of setup,
        // including the load, is skipped.
        if (uri == null) {
            showLoadFailure("FailureOriginUriNull_" + AppUtils.getSimpleClassName(this))
            return
        }
        this.fileUri = uri
        Logger.log("FileHandleActivity", "originUri=$uri fromOuter=$fromOuter")
        // Title order: the given name, then the file name without its extension, then the audio
        // title tag, then the platform's unknown-name string.
        val _name = name ?: CommonUtils.resolveFileFromUri(uri, false)?.second ?: getAudioTitle(uri) ?: getString(android.R.string.unknownName)
        // A duration of 0 or less counts as missing and is read from the audio instead. If that
        // read fails or is not a number, 0 is passed. For example, an extra of 0 with metadata
        // "5300" gives 5300.
        val _duration = duration.takeIf { it > 0 }
            ?: getAudioDuration(uri)?.toLongOrNull() ?: 0L
        openFile(fileUri, _name, _duration, fromOuter)
        CommonUtils.launchInLifecycle(this) {
            val file = handleUri(fileUri)
            // Set before the branch, so touches work again even when loading fails and the failure
            // dialog appears.
            loaded = true
            if (file != null) {
                onFileLoaded(file)
            } else {
                showLoadFailure("FailureLoadFile_" + AppUtils.getSimpleClassName(this@FileHandlerActivity))
            }
        }
    }

    /**
     * Wraps loadFile in a non-cancellable loading dialog, shown through DelayedShow, and in the
     * delayed cancelRunnable; both are undone once loadFile returns.
     */
    suspend fun handleUri(uri: Uri): T? {
        val dlg = ProgressDialog(
            this,
            R.style.AlertDialogTheme
        )
        dlg.setMessage(getString(R.string.loading))
        dlg.setCanceledOnTouchOutside(false)
        dlg.setCancelable(false)
        val show = DelayedShow(dlg)
        show.show()
        HandlerHelper.postRunnableDelayed(cancelRunnable, 1200L)
        val load = loadFile(uri)
        HandlerHelper.removeRunnable(cancelRunnable)
        show.hide()
        return load
    }


    /**
     * The flag, title and duration are copied from the launching intent, while the uri comes from
     * fileUri, so the recreated activity gets the same inputs as at first creation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val outer = intent.getBooleanExtra("key_outer", false)
        val uri = intent.getParcelableExtra<Uri?>("key_uri")
        val name = intent.getStringExtra("key_file_title")
        val duration = intent.getLongExtra("key_file_duration", 0L)
        outState.putBoolean("key_outer", outer)
        outState.putParcelable("key_uri", fileUri)
        outState.putString("key_file_title", name)
        outState.putLong("key_file_duration", duration)
        super.onSaveInstanceState(outState)
    }

    /**
     * On confirm, it sets UiFlags.guideShown, logs eventName (the failure reason plus the subclass
     * name), and leaves through onBackPressed.
     */
    fun showLoadFailure(eventName: String) {
        CommonUtils.showConfirmDialog(
            this,
            getString(R.string.file_load_failure)
        ) {
            UiFlags.guideShown = true
            AnalyticsLogger.instance.logEvent(eventName)
            onBackPressed()
        }
    }

    companion object {
        /** The Java callers' name for this object. */
        @JvmField
        val companion = this

        /**
         * Another alias for the same companion object.
         */
        @JvmField
        val launcher = this

        /**
         * Starts the activity named className in this app's package with key_outer false. A scene
         * transition is used only when sharedElements is non-empty; null or empty starts it with
         * no options bundle.
         */
        fun start(
            activity: FragmentActivity,
            className: String,
            uri: Uri,
            fileTitle: String?,
            duration: Long,
            sharedElements: Array<Pair<View, String>>?
        ) {
            val intent = Intent()
            intent.component = ComponentName(activity.packageName, className)
            intent.putExtra("key_uri", uri)
            intent.putExtra("key_outer", false)
            intent.putExtra("key_file_duration", duration)
            if (fileTitle != null) {
                intent.putExtra("key_file_title", fileTitle)
            }
            // ActivityOptions takes android.util.Pair, so each androidx pair is converted.
            fun toPairs(): Array<android.util.Pair<View, String>> {
                return sharedElements?.map { android.util.Pair.create(it.first, it.second) }
                    ?.toTypedArray()
                    ?: emptyArray()
            }

            val args = sharedElements?.takeIf { it.isNotEmpty() }?.let {
                val options = ActivityOptions.makeSceneTransitionAnimation(activity,
                    *toPairs()
                )
                options.toBundle()
            }
            ContextCompat.startActivity(activity, intent, args)
        }

        /**
         * After 200 ms, it starts MainActivity alone when uri is null. Otherwise it starts
         * MainActivity with the target on top, marked key_outer true, so going back from the
         * target lands on the main screen. The caller then finishes with no transition animation.
         */
        fun startWithDelay(
            activity: FragmentActivity,
            cls: Class<*>,
            uri: Uri?,
            fileName: String?
        ): Task {
            return HandlerHelper.postCallbackDelayed(this, 200L) {
                val mainIntent = Intent(activity, MainActivity::class.java)
                if (uri == null) {
                    activity.startActivity(mainIntent)
                } else {
                    val targetIntent = Intent(activity, cls)
                    targetIntent.putExtra("key_uri", uri)
                    if (fileName != null) {
                        targetIntent.putExtra("key_file_title", fileName)
                    }
                    targetIntent.putExtra("key_outer", true)
                    activity.startActivities(arrayOf<Intent>(mainIntent, targetIntent))
                }
                activity.overridePendingTransition(0, 0)
                activity.finish()
            }
        }
    }
}
