/*
 * Runs the app's main screen: it builds a toolbar with a drawer toggle, a lucky icon and a pro
 * icon, shows the app title, and starts a version check in the background. State shared through
 * UiFlags makes sure a new intent shows either the rate dialog or a family ad, not both. Those
 * flags stay set until onDestroy clears them. When the activity stops, it either preloads an
 * interstitial or, once it is no longer alive, syncs the app's dynamic launcher shortcuts. An IAP
 * listener rebuilds the title and hides the lucky icon when the user becomes pro.
 */
package funny.effect.sounds.main

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import app.ads.LaunchConfig
import app.ads.LuckyAdCallback
import app.ads.MainInterstitialLoadAction
import app.ads.ShowTimesHolder
import app.android.util.CommonUtils
import app.audio.util.AnalyticsLogger
import app.audio.util.RateDialogRunnable
import app.audio.util.RateDismissReset
import app.audio.util.RateGuide
import app.audio.util.RatingDialogOpener
import app.audio.util.ShortcutCreator
import app.audio.util.TaskRunner
import app.base.appContext
import app.base.isDebuggable
import app.billing.ui.ProIconClickListener
import app.billing.ui.BillingManager
import app.ads.family.FamilyAdData
import app.ads.family.FamilyAdDialog
import app.lucky.anim.IconClickListener
import app.main.DrawerToggleListener
import app.main.DynamicBackgroundPrefs
import app.main.JoinProAction
import app.main.UiFlags
import app.main.UpdateCallback
import app.permission.AppUtils
import app.permission.Logger
import app.permission.PermissionHelper
import app.permission.RichTextBuilder
import app.permission.TimeUtils
import ui.widget.BaseActivity
import funny.effect.sounds.picker.SinglePickerActivity
import funny.effect.sounds.recorder.RecorderActivity
import funny.effect.sounds.trimmer.TrimmerActivity
import funny.library.iap.ProIconView
import funny.library.iap.addIapListener
import funny.library.lucky.LuckyIconView
import inmix.voice.master.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainActivity : BaseActivity() {
    /**
     * Back is consumed in stages. An open drawer closes first, then the pager returns to page 0.
     * Only from page 0 with the drawer closed does the default back (leaving) run.
     */
    override fun onBackPressed() {
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
            return
        } else if (findViewById<MainButtonViewPager>(R.id.view_pager).currentItem != 0) {
            findViewById<MainButtonViewPager>(R.id.view_pager).currentItem = 0
            return
        }
        super.onBackPressed()
    }

    /**
     * Toolbar setup runs after setContentView because each setup step looks up views from the
     * inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        CommonUtils.initWindow(this, false)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        window.setBackgroundDrawableResource(R.color.colorPrimaryDark)
        setupToolBar()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setupLuckyIcon(toolbar)
        setupProIcon(toolbar)

        // The star effect follows the first dynamic background preference and is shown only when
        // that value is true.
        findViewById<View>(R.id.effect_stars).visibility =
            if (DynamicBackgroundPrefs.dynamicBackgroundState.getValue(DynamicBackgroundPrefs.propertyArray[0]) as Boolean) View.VISIBLE else View.GONE

        // TaskRunner starts the update check inside the update's own scope. When
        // LaunchConfig.finishAfterLaunch is set, the activity finishes and removes its task right
        // after launching the check.
        TaskRunner.execute {
            val callback = UpdateCallback(this)
            val update = VersionUpdate(this, findViewById<Toolbar>(R.id.toolbar), callback)
            CommonUtils.launchSafely(update.scope) { update.check() }
            if (LaunchConfig.finishAfterLaunch) {
                finishAndRemoveTask()
            }
        }

        updateTitle()

        // On becoming pro, updateTitle adds the badge once, thanks to the tag guard. The null
        // check is needed because setupLuckyIcon inflates lucky_view only for non-pro users.
        addIapListener {
            Logger.log("MainActivity", "User is pro")
            updateTitle()
            val luckyView = findViewById<View>(R.id.lucky_view)
            if (luckyView != null) {
                luckyView.isVisible = false
            }
        }
    }

    private fun setupToolBar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp)
        toolbar.setNavigationOnClickListener(DrawerToggleListener(this))
    }

    /**
     * One shared LuckyAdCallback instance serves as the click target and is also stored as the
     * static adController for every LuckyIconView.
     */
    private fun setupLuckyIcon(toolbar: Toolbar) {
        val luckyCallback = LuckyAdCallback.instance
        if (!BillingManager.isUserPro()) {
            toolbar.menu.add(R.string.lucky).setActionView(R.layout.widget_lucky_view)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            val luckyView = toolbar.findViewById<LuckyIconView>(R.id.lucky_view)
            luckyView.setOnClickListener(IconClickListener(luckyView, luckyCallback))
            LuckyIconView.adController = luckyCallback
        }
    }

    /**
     * Unlike the lucky icon, the pro icon is added for pro and non-pro users alike; "Main" is the
     * source label passed to its click listener.
     */
    private fun setupProIcon(toolbar: Toolbar) {
        val joinProAction = JoinProAction(this)
        toolbar.menu.add(R.string.join_pro_version).setActionView(R.layout.widget_pro_view)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        val proView = toolbar.findViewById<ProIconView>(R.id.pro_view)
        proView.setOnClickListener(ProIconClickListener(proView, "Main", joinProAction))
    }

    /**
     * For a pro user, one space and the tinted pro icon are appended after the name, and the tag
     * is set. For a non-pro user the tag is never set, so the plain title is rebuilt on every
     * call.
     */
    private fun updateTitle() {
        // the tag marks a title that already carries the pro badge
        if ((findViewById<TextView>(R.id.app_name).tag as? Boolean) == true) return
        val title = RichTextBuilder(null).appendText(R.string.app_name).end()
        if (BillingManager.isUserPro()) {
            val space: RichTextBuilder.Element = RichTextBuilder.SpaceElement(title, 1)
            space.active = true
            val withSpace = space.end()
            val drawable = CommonUtils.getDrawable(R.drawable.icon_pro)!!
            val icon = RichTextBuilder.ImageElement(withSpace, drawable)
            icon.active = true
            // shrink the pro badge to 80% and tint it with the accent color
            val bounds = icon.drawable.bounds
            val width = (bounds.width() * 0.8f).toInt()
            val height = (bounds.height() * 0.8f).toInt()
            icon.drawable.setBounds(0, 0, width, height)
            val accentColor = CommonUtils.getColor(R.color.colorAccent)
            CommonUtils.tintDrawable(icon.drawable, accentColor)
            icon.alignment = 9
            icon.end()
            findViewById<TextView>(R.id.app_name).tag = true
        }
        // build() is called on the root builder after any space and icon elements were appended to
        // it through end().
        findViewById<TextView>(R.id.app_name).text = title.build()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Intents without an action are ignored. Once the guide or an ad has been shown in this
        // activity's lifetime, later intents are ignored too.
        if (TextUtils.isEmpty(intent?.action) || UiFlags.guideShown || UiFlags.adShown) return
        // The rate dialog gets the first chance; the family ad is tried only if the rate dialog
        // was not shown. Either way adShown becomes true, and later intents are skipped until
        // onDestroy.
        UiFlags.adShown = showRateDialog()
        if (!UiFlags.adShown) {
            UiFlags.adShown = showAd()
        }
    }

    override fun onResume() {
        super.onResume()
        if (UiFlags.recommendShown) return
        // The safe call is needed because pro users have no lucky_view. The shake is scheduled
        // 1000 ms after resume, unless a recommendation has been shown.
        findViewById<LuckyIconView>(R.id.lucky_view)?.let { LuckyIconView.scheduleShake(it, 1000L) }
    }

    override fun onDestroy() {
        // UiFlags outlives this instance, so the flags are cleared here; otherwise a later
        // MainActivity would start with its prompts already suppressed.
        UiFlags.guideShown = false
        UiFlags.adShown = false
        UiFlags.updateChecked = false
        UiFlags.recommendShown = false
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // While the activity is still alive it only preloads the main interstitial in the
        // background. Shortcuts are synced only when stopping finds it no longer alive.
        if (CommonUtils.isActivityAlive(this)) {
            TaskRunner.execute { MainInterstitialLoadAction.instance() }
        } else {
            createShortCut()
        }
    }

    private fun createShortCut() {
        // Runs in GlobalScope using appContext rather than the activity, so it can finish
        // after the activity is gone.
        GlobalScope.launch {
            // Dynamic shortcuts need API 25 (N_MR1). Below that, or when the service is
            // unavailable, the coroutine does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                val shortcutManager: ShortcutManager = appContext.getSystemService(ShortcutManager::class.java)
                        ?: return@launch
                // This snapshot is taken before id_scene is removed, and every comparison below is
                // made against it.
                val existShortcuts = shortcutManager.dynamicShortcuts
                Logger.log("ShortcutHelper", "existShortcuts=${existShortcuts.toTypedArray().contentToString()}")
                try {
                    // Any exception from removing id_scene is caught, and the sync carries on.
                    shortcutManager.removeDynamicShortcuts(listOf("id_scene"))
                } catch (e: Exception) {
                    isDebuggable
                }

                // Each candidate shortcut goes into needAdded when no existing shortcut has its
                // id, and into needUpdated when its short label differs. For example, an existing
                // id_trimmer with the same label lands in neither list and is left as it is.
                val needAdded = mutableListOf<ShortcutInfo>()
                val needUpdated = mutableListOf<ShortcutInfo>()
                // pick sounds
                if (PermissionHelper.hasStoragePermissions()) {
                    val intent = Intent(appContext, SinglePickerActivity::class.java)
                    intent.putExtra("key_target_class", TrimmerActivity::class.java.name)
                    val shortcut = ShortcutCreator.create("id_trimmer", intent, R.string.audio_trimmer, R.drawable.ic_outer_audio_trimmer)
                    val existShortcut = existShortcuts.firstOrNull { it.id == "id_trimmer" }
                    when {
                        existShortcut == null -> {
                            needAdded.add(shortcut)
                        }
                        existShortcut.shortLabel != shortcut.shortLabel -> {
                            needUpdated.add(shortcut)
                        }
                    }
                }

                // voice changer
                if (PermissionHelper.hasPermissions(PermissionHelper.recordPermissions)) {
                    val intent = Intent(appContext, RecorderActivity::class.java)
                    // key_from carries the voice_changer string resource id, an Int, not the text
                    // itself.
                    intent.putExtra("key_from", R.string.voice_changer)
                    val shortcut = ShortcutCreator.create("id_changer", intent, R.string.voice_changer, R.drawable.ic_outer_voice_changer)
                    val existShortcut = existShortcuts.firstOrNull { it.id == "id_changer" }
                    when {
                        existShortcut == null -> {
                            needAdded.add(shortcut)
                        }
                        existShortcut.shortLabel != shortcut.shortLabel -> {
                            needUpdated.add(shortcut)
                        }
                    }
                }

                Logger.log("ShortcutHelper", "needAdded:${needAdded.toTypedArray().contentToString()}")
                // Failures when adding, and below when updating, are rethrown only in debuggable
                // builds and swallowed otherwise.
                if (needAdded.isNotEmpty()) {
                    try {
                        shortcutManager.addDynamicShortcuts(needAdded)
                    } catch (e: Exception) {
                        if (isDebuggable) {
                            throw e
                        }
                    }
                }

                Logger.log("ShortcutHelper", "needUpdated:${needUpdated.toTypedArray().contentToString()}")
                if (needUpdated.isNotEmpty()) {
                    try {
                        shortcutManager.updateShortcuts(needUpdated)
                    } catch (e: Exception) {
                        if (isDebuggable) {
                            throw e
                        }
                    }
                }
            }
        }
    }

    /**
     * The ad is tried only for non-pro users whose stored show count is below 1. The count goes up
     * only when ad data was loaded, so after one successful load (count 0 to 1) later calls return
     * false. The result is true whenever data was loaded, even if showDialogIfAlive did not
     * display the dialog.
     */
    private fun showAd(): Boolean {
        var adShown = false
        if (!BillingManager.isUserPro() && (ShowTimesHolder.showTimesCache.getValue(ShowTimesHolder.showTimesProperties[0]) as Int) < 1) {
            val adData = FamilyAdData.loadFamilyAd()
            if (adData != null) {
                val dialog = FamilyAdDialog(this, adData)
                dialog.setCanceledOnTouchOutside(false)
                CommonUtils.showDialogIfAlive(dialog)
            }
            adShown = adData != null
            if (adShown) {
                ShowTimesHolder.showTimesCache.setValue(ShowTimesHolder.instance, ShowTimesHolder.showTimesProperties[0],
                    (ShowTimesHolder.showTimesCache.getValue(ShowTimesHolder.showTimesProperties[0]) as Int) + 1)
            }
        }
        return adShown
    }

    /**
     * Returns true whenever the rate conditions pass, whichever dialog is used; onRateResult logs
     * an ok or cancel analytics event.
     */
    private fun showRateDialog(): Boolean {
        val onRateResult: (Boolean) -> Unit = { rated ->
            AnalyticsLogger.instance.logEvent(getString(if (rated) R.string.event_rate_ok else R.string.event_rate_cancel))
        }
        // not rated yet, shown fewer than the allowed times and not within the waiting interval
        val canShow = !RateGuide.isRated() && RateGuide.showTimes() < RateGuide.maxShowTimes &&
                TimeUtils.now() - RateGuide.getLastShowTime() >= RateGuide.intervalHours * 60 * 60 * 1000
        if (!canShow) {
            return false // don't show
        }
        if (RateGuide.config.useCustomDialog) {
            // The custom dialog is posted 500 ms later. Unlike the built-in path, this branch does
            // not call markShownToUser itself.
            AppUtils.postDelayed(RateDialogRunnable(this, onRateResult), 500L)
        } else {
            // One pending flag, starting as true, is handed to both the positive-button handler
            // and the dismiss listener, so both work on the same mutable value.
            val pending = Ref.BooleanRef()
            pending.element = true
            val builder = AlertDialog.Builder(this, R.style.RateDialogTheme)
            builder.setTitle(R.string.rate)
            builder.setIcon(R.drawable.ic_stars_black_24dp)
            val appLabel = CommonUtils.getAppName()
            // Falls back to the app_name resource when getAppName returns null.
            builder.setMessage(CommonUtils.getString(R.string.is_like_app, appLabel ?: getString(R.string.app_name)))
            builder.setPositiveButton(R.string.sure, RatingDialogOpener(pending, this, onRateResult))
            builder.setNegativeButton(R.string.no, null)
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)
            // Neither outside touches nor back can cancel the dialog, so it closes only through
            // its buttons.
            dialog.setCancelable(false)
            dialog.setOnDismissListener(RateDismissReset(pending, onRateResult))
            dialog.window?.setWindowAnimations(R.style.AnimationSlideInBottom)
            CommonUtils.showDialogIfAlive(dialog)
            // The shown mark is recorded as soon as the dialog is requested, and it feeds the
            // count and time checks in canShow.
            RateGuide.markShownToUser()
        }
        return true
    }
}
