/*
 * An activity that lets the user tick several audio entries from a paged list and then opens a
 * target activity, named by class string, with the chosen entries. Its settings (target class,
 * title, min and max count) come from the launch extras the first time and from the saved state
 * after recreation. A first batch of entries is requested when the instance is built and awaited
 * in onCreate; later pages come through the load-more listener. Opening search swaps the adapter
 * onto a separate result list and detaches paging; closing it puts the browsed list back.
 */
package funny.effect.sounds.picker

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.permission.AnimationHelper
import ui.widget.BaseActivity
import app.ads.ContainerAdLoadAction
import app.ads.PickerAdIds
import app.picker.AudioMediaQuery
import app.picker.loadData
import app.picker.MultiPickerAdapter
import app.picker.query
import app.picker.SoundPickerEntity
import app.audio.ui.ShadowDecoration
import app.audio.util.AnalyticsLogger
import app.audio.util.runWhenIdle
import app.audio.util.showEmptyView
import funny.effect.sounds.widget.AdContainer
import funny.effect.sounds.widget.BannerSwitcher
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.google.android.gms.ads.AdSize
import inmix.voice.master.R
import kotlin.LazyThreadSafetyMode.NONE
import kotlinx.coroutines.Deferred
import lib.common.ext.asyncInLifecycle
import lib.common.ext.dpToPxFloat
import lib.common.ext.getStringFormat
import lib.common.ext.hideSearchView
import lib.common.ext.launchInLifecycle
import lib.common.ext.resolveColor
import lib.common.ext.setupSearchView
import lib.common.ext.showToast

class MultiPickerActivity : BaseActivity(), OnItemClickListener {
//region Vars
  companion object {

    /**
     * Packs the target class name, title, min and max count under the same keys that onCreate
     * reads and onSaveInstanceState writes back.
     */
    fun start(context: androidx.fragment.app.FragmentActivity, @StringRes titleId: Int, cls: Class<*>,  minCount: Int, maxCount: Int) {
      val bundle = Bundle()
      bundle.putString("key_target_class", cls.name)
      bundle.putInt("key_title_id", titleId)
      bundle.putInt("key_min_count", minCount)
      bundle.putInt("key_max_count", maxCount)
      val intent = Intent(context, MultiPickerActivity::class.java)
      intent.putExtras(bundle)
      context.startActivity(intent, null)
    }
  }

  //Adapter
  val adapter by lazy(NONE) { MultiPickerAdapter(this, minCount, maxCount) }

  /**
   * The lazy adapter reads minCount and maxCount on its first access, so nothing may touch the
   * adapter before onCreate has assigned these.
   */
  private var minCount = 2

  private var maxCount = 2

  //Data
  private val items: MutableList<SoundPickerEntity> = ArrayList()

  val searchResults: MutableList<SoundPickerEntity> by lazy(NONE) { ArrayList<SoundPickerEntity>() }

  //Data source
  val dataSource = AudioMediaQuery()

  /**
   * Created when the instance is constructed, so the first query is in flight before onCreate
   * awaits it; a null result leaves items empty.
   */
  private val loadingDeferred: Deferred<List<SoundPickerEntity>?> =
    asyncInLifecycle { dataSource.queryEntities(true, 20) }

  // 加载更多
  private val loadMoreListener = OnLoadMoreListener { launchInLifecycle { loadData() } }

  /**
   * Lets lambdas such as the Intent apply block reach the activity, where this would mean the
   * receiver instead.
   */
  private val activityRef = this

  private val toolbar by lazy(NONE) { findViewById<Toolbar?>(R.id.toolbar) }

  private lateinit var targetClass: String
//endregion

//region Override
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_multi_picker)
    //数据绑定
    if (savedInstanceState != null) {
      // On recreation the saved state wins over the intent; a missing target class becomes an
      // empty string and the counts default to 2.
      targetClass = savedInstanceState.getString("key_target_class", "")
      minCount = savedInstanceState.getInt("key_min_count", 2)
      maxCount = savedInstanceState.getInt("key_max_count", 2)
    } else {
      targetClass = intent.getStringExtra("key_target_class")
      minCount = intent.getIntExtra("key_min_count", 2)
      maxCount = intent.getIntExtra("key_max_count", 2)
    }
    //Toolbar上的标题
    (if (savedInstanceState != null) savedInstanceState.getInt("key_title_id") else intent.getIntExtra("key_title_id", 0))
      .takeIf { it != 0 }
      ?.let { toolbar?.setTitle(it) }
    //关联搜索控件
    setupSearchView(toolbar,
      updates = {
        adapter.cancelPending()
        launchInLifecycle { query(it) }
      },
      openOrClose = {
        adapter.cancelPending()
        findViewById<BannerSwitcher>(R.id.hint).visibility = if (!it) View.VISIBLE else View.GONE
        setupLoadMore(!it)
        if (it) {
          // Search starts from an empty, freshly installed result list with the empty view hidden,
          // so stale results never show.
          adapter.emptyLayout?.visibility = View.GONE
          searchResults.clear()
          adapter.setNewInstance(searchResults)
          AnalyticsLogger.instance.logEvent(getString(R.string.event_open_search, javaClass.simpleName))
        } else {
          // Closing search reinstalls the untouched browse list, which keeps every page loaded
          // before the search.
          adapter.setNewInstance(items)
        }
      })
    //提示文字
    findViewById<TextView>(R.id.hint_text).text = getString(R.string.multi_picker_hint, maxCount)
    //加载数据
    launchInLifecycle {
      findViewById<RecyclerView>(R.id.recycler_view).apply {
        setHasFixedSize(true)
        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        layoutManager = LinearLayoutManager(this@MultiPickerActivity, RecyclerView.VERTICAL, false)
        this.adapter = this@MultiPickerActivity.adapter
        setupLoadMore(true)
        addItemDecoration(
          ShadowDecoration(this@MultiPickerActivity,
            resolveColor(R.color.colorPrimaryDark),
            resolveColor(R.color.colorPrimaryLight),
            0.3f,
            dpToPxFloat(72f)))
      }
      adapter.setOnItemClickListener(this@MultiPickerActivity)
      loadingDeferred.await()?.let { items.addAll(it) }
      adapter.setNewInstance(items)
      // Disables load-more when the first batch does not fill the screen.
      adapter.loadMoreModule.checkDisableLoadMoreIfNotFullPage()
      adapter.showEmptyView(activityRef)
    }
    //确认
    findViewById<View>(R.id.confirm).setOnClickListener {
      // The target class is resolved by name against this activity's package, and the selection is
      // sent as an array under key_selected.
      val results = adapter.selectedItems
      Intent()
        .apply {
          component = ComponentName(activityRef, targetClass)
          putExtra("key_selected", results.toTypedArray())
        }
        .let { startActivity(it) }
      // This goes through the overridden finish below.
      finish()
    }
    findViewById<View>(R.id.confirm).startAnimation(AnimationHelper.childBottomAnimation)
    // Confirm stays disabled until a tap brings the selection count into range.
    findViewById<View>(R.id.confirm).isEnabled = false
    //已选择
    updateSelectedInfo(0)
    //广告容器
    PickerAdIds.instance.run {
      // The banner is loaded only once the main thread is idle, after the list setup.
      runWhenIdle { ContainerAdLoadAction(PickerAdIds.multiPickerAdKey, AdSize.SMART_BANNER, findViewById<AdContainer>(R.id.ad_container)).invoke() }
    }
  }

  override fun onDestroy() {
    // The query cursor is closed only if it is still open, and the adapter's player is released
    // before the activity is torn down.
    dataSource.cursor?.takeIf { !it.isClosed }?.close()
    adapter.player.release()
    super.onDestroy()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.putString("key_target_class", targetClass)
    outState.putInt("key_title_id", intent.getIntExtra("key_title_id", 0))
    outState.putInt("key_min_count", minCount)
    outState.putInt("key_max_count", maxCount)
    super.onSaveInstanceState(outState)
  }

  override fun onStop() {
    // Pending adapter work is cancelled whenever the activity leaves the screen.
    adapter.cancelPending()
    super.onStop()
  }

  override fun finish() {
    // super.finish runs only when there is no toolbar or hideSearchView returns true; when it
    // returns false the activity stays open.
    toolbar?.takeIf { !hideSearchView(it) }
    ?: super.finish()
  }

  /**
   * With itemEnd 2 and two rows ticked, tapping an unticked row shows the limit toast and changes
   * nothing, while tapping a ticked row unticks it. Confirm is enabled only inside the range: with
   * itemStart 2 and itemEnd 3, one tick leaves it off and two or three turn it on.
   */
  override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    adapter.getItemOrNull(position)?.let { audio ->
      val cb = view.findViewById<CheckBox>(R.id.checkbox)
      // Assumes every row carries an ItemDrawables tag; without it this cast throws.
      val drawables = view.getTag(R.id.tag_item_drawable) as MultiPickerAdapter.ItemDrawables
      val isChecked = cb.isChecked
      //已达上限时禁止继续选择
      if (!isChecked && adapter.selectedCount() >= adapter.itemEnd) {
        showToast(getStringFormat(R.string.max_count_hint, adapter.itemEnd))
        return
      }
      cb.isChecked = !isChecked
      if (isChecked) {
        adapter.selectedItems.remove(audio)
      } else {
        adapter.selectedItems.add(audio)
      }
      view.background = if (cb.isChecked) drawables.selectedBackground else drawables.normalBackground
      // Only ticked rows show their progress bar.
      view.findViewById<View>(R.id.progress_bar).visibility = if (cb.isChecked) View.VISIBLE else View.GONE
      adapter.activity.findViewById<TextView>(R.id.confirm).isEnabled =
        adapter.itemStart <= adapter.selectedCount() && adapter.itemEnd >= adapter.selectedCount()
      adapter.activity.updateSelectedInfo(adapter.selectedCount())
    }
  }
//endregion

//region Private methods
  private fun setupLoadMore(set: Boolean) {
    //设置加载更多监听并绑定列表
    // Load-more is detached while searching, so paging never appends to search results.
    adapter.loadMoreModule.setOnLoadMoreListener(if (set) loadMoreListener else null)
    adapter.loadMoreModule.isEnableLoadMore = set
    // Resets the load-more state, so the footer is not left showing loading after paging is
    // switched on or off.
    adapter.loadMoreModule.loadMoreComplete()
  }

  private fun updateSelectedInfo(count: Int) {
    // Shows the count against maxCount, for example 1 / 3, while the limit toast in onItemClick
    // uses itemEnd.
    findViewById<TextView>(R.id.selected_info).text = "$count / $maxCount"
  }
//endregion
}
