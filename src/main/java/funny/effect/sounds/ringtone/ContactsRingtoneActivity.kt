/*
 * Shows contacts with their ringtones once a shared Deferred result arrives, then sets up the list
 * styling and a toolbar search that filters by display name. Tapping a row opens the system
 * ringtone picker, and the chosen URI is written to that contact before the row is refreshed. The
 * adapter is created lazily on first use; that first access also registers it with the lifecycle
 * dispatcher and attaches it to the RecyclerView. When the screen finishes, the ringtone name
 * cache is cleared and the pending load is cancelled. A banner ad is loaded once the main thread
 * is idle.
 */
package funny.effect.sounds.ringtone

import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.launch.ViewIds
import app.ads.AdContactConfig
import app.ads.ContainerAdLoadAction
import app.contacts.ringtone.ContactEntity
import app.audio.ui.ShadowDecoration
import app.audio.util.PreventRepeatClick
import app.audio.util.pickRingtone
import app.audio.util.runWhenIdle
import app.audio.util.setCustomRingtone
import app.audio.util.showEmptyView
import ui.widget.BaseActivity
import app.android.util.CommonUtils
import common.android.util.adjustToolbarForInput
import common.android.util.dpToPxFloat
import common.android.util.launchInLifecycle
import common.android.util.lazyDefault
import common.android.util.lazyUnsafe
import common.android.util.setupSearchView
import funny.effect.sounds.widget.AdContainer
import funny.effect.sounds.widget.BannerSwitcher
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.gms.ads.AdSize
import inmix.voice.master.R
import kotlinx.coroutines.Deferred

class ContactsRingtoneActivity : BaseActivity(), OnItemClickListener {

  private val adapter get() = adapterLazy.value

  /**
   * First access creates the adapter, makes it follow this screen's lifecycle, attaches it and its
   * empty view, and routes item clicks through PreventRepeatClick to onItemClick.
   */
  private val adapterLazy = lazyUnsafe {
    ContactRingtoneAdapter().apply {
      lifecycleDispatcher.addListener(this)
      findViewById<RecyclerView>(ViewIds.recycler_view).adapter = this
      showEmptyView(this@ContactsRingtoneActivity)
      PreventRepeatClick.bindAdapterItemClick(this, this@ContactsRingtoneActivity)
    }
  }

  private val toolbar: Toolbar? get() = toolbarLazy.value

  private val toolbarLazy = lazyDefault { findViewById<Toolbar>(R.id.toolbar) }

  companion object {

    /**
     * Held in the companion so it outlives one instance; onCreate awaits it and onFinishing
     * cancels and clears it.
     */
    @JvmField
    var pendingRingtones: Deferred<List<ContactEntity>?>? = null
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_contacts_ringtone)
    // The layout must contain R.id.toolbar, or the non-null assertion throws.
    toolbar!!.setTitle(R.string.manage_contacts_ringtone)
    adjustToolbarForInput(toolbar)
    launchInLifecycle {
      // With no pending load or a null result the coroutine ends and the list gets no data.
      val deferred = pendingRingtones ?: return@launchInLifecycle
      val contacts = deferred.await() ?: return@launchInLifecycle
      //设置样式
      findViewById<RecyclerView>(ViewIds.recycler_view).apply {
        setHasFixedSize(true)
        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        addItemDecoration(ShadowDecoration(
            context = this@ContactsRingtoneActivity,
            darkColor = CommonUtils.getColor(R.color.colorPrimaryDark),
            lightColor = CommonUtils.getColor(R.color.colorPrimaryLight),
            shadowWidthFactor = .3f,
            leftOffset = dpToPxFloat(72F)
        ))
        layoutManager = LinearLayoutManager(this@ContactsRingtoneActivity,
            LinearLayoutManager.VERTICAL, false)
        adapter = this@ContactsRingtoneActivity.adapter
      }
      //设置搜索
      toolbar?.let {
        // Each query replaces the list with case-insensitive matches from the full contacts list,
        // e.g. "an" keeps "Anna" and "Dan"; the second callback hides or shows the hint banner.
        setupSearchView(it, {
          adapter.setList(contacts.filter { contact ->
            contact.displayName
                .contains(other = it, ignoreCase = true)
          })
        }, { hideHint ->
          findViewById<BannerSwitcher>(ViewIds.hint).apply {
            visibility = if (hideHint) View.GONE else View.VISIBLE
          }
        })
      }
      adapter.setList(contacts)
    }
    // Ad loading waits until the main thread is idle so it does not compete with the first layout.
    runWhenIdle {
      ContainerAdLoadAction(
          AdContactConfig.contactRingtoneAdKey,
          AdSize.SMART_BANNER,
          findViewById<AdContainer>(ViewIds.ad_container)
      ).invoke()
    }
  }

  override fun onFinishing() {
    ContactEntity.ringtoneNameCache.clear()
    pendingRingtones?.cancel()
    pendingRingtones = null
  }

  override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    //清除先前控件的选中状态
    this.adapter.run {
      // Unchecking the previous row's button stops its preview through the adapter's listener;
      // this is skipped when nothing is selected or that row's view is not found.
      if (selected?.first == null) return@run
      (getViewByPosition(selected?.first!!, R.id.operation) as? CheckBox)?.isChecked = false
    }
    //请求设置手机铃声
    val contactEntity = this.adapter.getItemOrNull(position) ?: return
    // Rows without a ringtoneUri do nothing, and the current URI is handed to the picker.
    val ringtoneUri = contactEntity.ringtoneUri ?: return
    pickRingtone(RingtoneManager.TYPE_RINGTONE, ringtoneUri) { _, data ->
      val uri = data?.getParcelableExtra<Uri?>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI) ?: return@pickRingtone
      // The entity is looked up again by position when the result arrives, so a row that no longer
      // exists is skipped.
      this.adapter.getItemOrNull(position)?.let {
        // The contact's URI is CONTENT_URI with the contact id appended as a path segment. When no
        // contact row takes the ringtone, the row keeps its old one and the failure is shown.
        if (!setCustomRingtone(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, it.contactId), uri))
          return@let CommonUtils.showOperationFailure()
        // The row's ringtoneUri changes only after the contact update succeeds, and the row is
        // then redrawn.
        it.ringtoneUri = uri
        this.adapter.notifyItemChanged(position)
      }
    }
  }
}

// The decoration's arguments by name
private fun ShadowDecoration(context: android.content.Context, darkColor: Int, lightColor: Int, shadowWidthFactor: Float, leftOffset: Float) =
    app.audio.ui.ShadowDecoration(context, darkColor, lightColor, shadowWidthFactor, leftOffset)
