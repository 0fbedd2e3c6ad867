/*
 * Shows audio entries from a media query in a list, offers a toolbar search over them, and hands
 * the tapped entry to a target activity whose class name arrives in the launch intent. The first
 * page of 20 entries is requested asynchronously as soon as the activity object is built.
 * onCreate's coroutine waits for that page, fills the browse list and gives it to the adapter.
 * Opening search swaps the adapter to a separate results list and turns load-more off; closing
 * search restores the browse list and load-more. The target class name survives recreation through
 * saved state, the loader's cursor is closed in onFinishing and the adapter's player is released
 * in onDestroy.
 */
package funny.effect.sounds.picker

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.util.Pair
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.launch.ViewIds
import app.ads.ContainerAdLoadAction
import app.ads.PickerAdIds
import app.ads.SoundPickerLoadAction
import app.picker.AudioMediaQuery
import app.picker.OpenPickerClickHandler
import app.picker.PickedSoundHandler
import app.picker.PickerAdapter
import app.picker.loadData
import app.picker.query
import app.picker.SoundPickerEntity
import app.recorder.RecorderLaunchAction
import app.storage.FileHandlerActivity
import app.audio.ui.ShadowDecoration
import app.audio.util.AnalyticsLogger
import app.audio.util.PreventRepeatClick
import app.audio.util.RateGuide
import app.audio.util.createAccentDrawable
import app.audio.util.runWhenIdle
import app.audio.util.showEmptyView
import app.base.isDebuggable
import ui.widget.BaseActivity
import app.permission.ActivityStopListener
import app.permission.AnimationHelper
import app.permission.Logger
import app.permission.PermissionHelper
import funny.effect.sounds.changer.ChangerActivity
import funny.effect.sounds.trimmer.TrimmerActivity
import funny.effect.sounds.widget.AdContainer
import funny.effect.sounds.widget.BannerSwitcher
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.google.android.gms.ads.AdSize
import inmix.voice.master.R
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.android.util.CommonUtils

class SinglePickerActivity : BaseActivity(), OnItemClickListener {

    val adapter by lazy {
        PickerAdapter()
    }
    private lateinit var targetClassName: String
    /**
     * Browse list built from the awaited first page; it is handed back to the adapter whenever
     * search closes.
     */
    private val selectedItems = mutableListOf<SoundPickerEntity>()
    val searchResults by lazy {
        // Emptied and shown by the adapter each time search opens, so results from an earlier
        // search do not reappear.
        arrayListOf<SoundPickerEntity>()
    }
    val loader: AudioMediaQuery = AudioMediaQuery()
    /**
     * Started in the property initializer, before onCreate runs, so the query overlaps with view
     * setup; the coroutine in onCreate is its only consumer.
     */
    private val pagesDeferred = async {
        loader.queryEntities(true, 20)
    }
    private val toolbar by lazy {
        findViewById<Toolbar>(R.id.toolbar)
    }

    companion object {
        /**
         * The extra key must match the one read in onCreate and onSaveInstanceState, or the picker
         * falls back to TrimmerActivity.
         */
        fun start(activity: FragmentActivity, targetClass: Class<*>) {
            val bundle = Bundle()
            bundle.putString("key_target_class", targetClass.name)
            val intent = Intent(activity, SinglePickerActivity::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent, null)
        }
    }

    override fun onFinishing() {
        Logger.log("SoundPickerActivity", "onRealFinished()")
        val cursor = loader.cursor
        // The isClosed check keeps a repeated call from closing the cursor twice, and a null
        // cursor is skipped.
        if (cursor != null && !cursor.isClosed) {
            cursor.close()
        }
    }

    override fun onDestroy() {
        adapter.player.release()
        super.onDestroy()
    }

    private val retryListener = OnLoadMoreListener {
        // Each load-more request starts a new coroutine that runs loadData.
        launch { loadData() }
    }

    /**
     * Passed true while browsing and false while search is open, so paging only runs over the
     * browse list.
     */
    private fun setSearchMode(loadMoreEnabled: Boolean) {
        // Attach or detach the load-more listener and reset the adapter's load-more state
        adapter.loadMoreModule.setOnLoadMoreListener(if (loadMoreEnabled) retryListener else null)
        adapter.loadMoreModule.isEnableLoadMore = loadMoreEnabled
        adapter.loadMoreModule.loadMoreComplete()
    }

    /**
     * Each view is paired with its transitionName and passed as a shared element to
     * FileHandlerActivity together with the URI, name and duration.
     */
    fun openTarget(uri: Uri, displayName: String? = null, duration: Long = 0L, vararg views: View) {
        Logger.log("SoundPickerActivity", "openTarget=$targetClassName uri=$uri")
        FileHandlerActivity.start(
            this,
            targetClassName,
            uri,
            displayName,
            duration,
            views.map { Pair(it, it.transitionName) }.toTypedArray()
        )
        // Only for the changer target, a listener is registered whose callback finishes the
        // activity it receives.
        if (targetClassName == ChangerActivity::class.java.name) {
            application.registerActivityLifecycleCallbacks(ActivityStopListener(this) { activity ->
                activity.finish()
            })
        }
    }

    override fun finish() {
        // super.finish runs only when hideSearchView returns true; otherwise the call returns
        // without finishing.
        if (toolbar == null || CommonUtils.hideSearchView(toolbar)) {
            super.finish()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // getItemOrNull gives null for a position out of range, and the safe cast gives null for
        // an item of another type; both cases end in the failure message.
        val item = adapter.getItemOrNull(position) as? SoundPickerEntity
        if (item != null) {
            Logger.log("SoundPickerActivity", "item=$item")
            openTarget(
                item.fileUriLazy.value as Uri, item.displayName, item.duration,
                view.findViewById(R.id.operation))
        } else {
            CommonUtils.showOperationFailure()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolution order is saved state, then the intent extra, then TrimmerActivity as the
        // default.
        targetClassName = savedInstanceState?.getString("key_target_class")
            ?: intent.getStringExtra("key_target_class")
                    ?: TrimmerActivity::class.java.name

        setContentView(R.layout.activity_single_picker)
        toolbar.setTitle(R.string.sound_picker)
        // The first callback handles a submitted query; the second receives true when search opens
        // and false when it closes.
        CommonUtils.setupSearchView(toolbar, { query ->
            adapter.clearSelection()
            launch { this@SinglePickerActivity.query(query) }
        }, { openSearch ->
            adapter.clearSelection()
            findViewById<BannerSwitcher>(ViewIds.hint).visibility = if (openSearch) View.GONE else View.VISIBLE
            findViewById<TextView>(ViewIds.recorder).visibility = if (openSearch) View.GONE else View.VISIBLE
            val alpha = if (openSearch) 0F else 1F
            // Opening hides the recorder button at once (0 ms), while closing fades it back in
            // over 300 ms.
            val duration = if (openSearch) 0L else 300L
            findViewById<TextView>(ViewIds.recorder).animate().alpha(alpha).setDuration(duration).start()
            setSearchMode(!openSearch)
            if (openSearch) {
                adapter.emptyLayout?.visibility = View.GONE
                searchResults.clear()
                adapter.setNewInstance(searchResults)
                AnalyticsLogger.instance.logEvent(
                    getString(
                        R.string.event_open_search,
                        javaClass.simpleName
                    )
                )
            } else {
                adapter.setNewInstance(selectedItems)
            }
        })
        CommonUtils.addMenuItem(
            toolbar, R.string.from_sdcard,
            createAccentDrawable(R.drawable.ic_sd_card_white_24dp), null,
            OpenPickerClickHandler(
                this
            )
        )
        // Layout and adapter are attached before the first page arrives, so the list exists but
        // stays empty until the await completes.
        launch {
            val recyclerView = findViewById<RecyclerView>(ViewIds.recycler_view)
            recyclerView.setHasFixedSize(true)
            (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            val layoutManager = SafeLayoutManager(this@SinglePickerActivity, this@SinglePickerActivity, RecyclerView.VERTICAL, false)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            setSearchMode(true)

            recyclerView.addItemDecoration(
                ShadowDecoration(
                    this@SinglePickerActivity,
                    CommonUtils.getColor(R.color.colorPrimaryDark),
                    CommonUtils.getColor(R.color.colorPrimaryLight),
                    0.3f,
                    CommonUtils.dpToPxFloat(72f)
                )
            )
            // A null page leaves the browse list empty, and showEmptyView then takes over the
            // empty state.
            val pages = pagesDeferred.await()
            if (pages != null) {
                selectedItems.addAll(pages)
            }
            adapter.setNewInstance(selectedItems)
            // Turns load-more off when the first page does not fill the screen, so a short list
            // does not keep requesting pages.
            adapter.loadMoreModule.checkDisableLoadMoreIfNotFullPage()
            adapter.showEmptyView(this@SinglePickerActivity)

            // Item clicks reach onItemClick through this binding, which is only made after the
            // first page is shown.
            PreventRepeatClick.bindAdapterItemClick(adapter, this@SinglePickerActivity)
        }

        // Only the trimmer target gets the recorder button; for any other target it is hidden.
        if (targetClassName == TrimmerActivity::class.java.name) {
            PreventRepeatClick.setDebouncedClickListener(findViewById<TextView>(ViewIds.recorder), View.OnClickListener {
                // The outer permission request's callback issues a second request carrying the
                // recorder launch action and then logs the recording event.
                PermissionHelper.requestAudioPermission(this, getString(R.string.record_permission_hint)) {
                    PermissionHelper.requestAudioPermission(
                        this,
                        CommonUtils.getString(R.string.record_permission_hint),
                        RecorderLaunchAction(this, PickedSoundHandler(this))
                    )
                    AnalyticsLogger.instance.logEvent(
                        getString(
                            R.string.event_trimmer_recording
                        )
                    )
                }
            })
            findViewById<TextView>(ViewIds.recorder).startAnimation(AnimationHelper.childBottomAnimation)
        } else {
            findViewById<TextView>(ViewIds.recorder).visibility = View.GONE
        }
        val adContainer = findViewById<AdContainer>(ViewIds.ad_container)
        // The banner load is deferred until the main thread is idle so it does not compete with
        // the first layout.
        runWhenIdle { ContainerAdLoadAction(PickerAdIds.soundPickerAdKey, AdSize.SMART_BANNER, adContainer).invoke() }

        // The extra ad load runs only when the rate guide counter is above zero.
        if (RateGuide.INSTANCE.showRateGuideTimes2 > 0) {
            loadAd(action = SoundPickerLoadAction.instance)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the same key read in onCreate is restored after recreation.
        outState.putString("key_target_class", targetClassName)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        // Any item selection is dropped whenever the activity leaves the foreground, including
        // while a target activity is opened.
        adapter.clearSelection()
        super.onStop()
    }

    /**
     * Vertical linear layout manager for the picker list, built in onCreate with the activity as
     * both host and context.
     */
    class SafeLayoutManager(private val host: SinglePickerActivity, context: Context?, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {
        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            // Any exception thrown during child layout is ignored (printed in debuggable builds)
            // instead of crashing the activity.
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: Exception) {
                if (isDebuggable()) e.printStackTrace()
            }
        }
    }
}

// Runs the ad action when the main thread is idle
private fun loadAd(action: () -> Any?) = runWhenIdle { action() }
