/*
 * Shows a screen of ringtone rows (call, alarm, notification, contacts), styles each row, and
 * labels the first three rows with their current ringtone title. onCreate sets up the rows and
 * dividers, then calls updateRingtone for each system row, which looks up the title on the IO
 * dispatcher and rebuilds the row text. Clicks go through onClick. The three system rows go
 * through getRingtoneTypeInfo and a write-settings check before a picker opens, and its result
 * handler is given this activity, the row and the current URI. The contacts row asks for contacts
 * permission first. Ads are requested once the main thread is idle.
 */
package funny.effect.sounds.ringtone

import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import app.ads.RingtoneManagerAdIds
import app.ads.unlock.RemoteConfig
import app.ads.unlock.RewardsAdController
import app.android.util.createPressedRippleDrawable
import app.android.util.darkenColor
import app.android.util.dpToPx
import app.android.util.lightenColor
import app.android.util.resolveColor
import app.android.util.setCompoundDrawables
import app.audio.util.AnalyticsLogger
import app.audio.util.ensureContactsPermission
import app.audio.util.ensureWriteSettings
import app.audio.util.getAudioTitle
import app.audio.util.getDefaultRingtoneUri
import app.audio.util.pickRingtone as pickRingtoneAction
import app.audio.util.runWhenIdle
import app.audio.util.setDebouncedClickListener
import app.base.appContext
import app.contacts.ringtone.ContactsRingtoneLauncher
import app.contacts.ringtone.RingtoneCapture
import app.contacts.ringtone.RingtonePickResultHandler
import app.contacts.ringtone.RingtonePickerAction
import app.launch.ViewIds
import app.permission.ConditionalTouchListener
import app.permission.RichTextBuilder
import app.resources.ViewIds as ResourceViewIds
import app.ui.loading.DividerDrawable
import app.ui.loading.ProIconFactory
import ads.unit.AdUnitLoader
import ui.widget.BaseActivity
import funny.effect.sounds.widget.ProAdContainer
import inmix.voice.master.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RingtoneManagerActivity : BaseActivity(), View.OnClickListener {

    // Title line followed by a smaller, light subtitle line with the current ringtone name
    private fun buildTitle(titleRes: Int, subtitle: String): SpannableStringBuilder {
        val title = RichTextBuilder().appendText(titleRes).end()
        val lineBreak = RichTextBuilder.LineBreakSegment(title, 1).apply { keepStyle = true }.end()
        return RichTextBuilder.TextSegment(lineBreak, subtitle).apply {
            keepStyle = true
            textSize = 12
            textColor = resolveColor(R.color.colorWhite99)
            fontFamily = "sans-serif-light"
        }.end().build()
    }

    /**
     * Matches a row against the three system rows found by id and returns its title string with
     * its current default URI. Any other view, including the contacts row, gives null, so callers
     * skip it.
     */
    private fun getRingtoneTypeInfo(view: TextView): Pair<Int, Uri?>? = when (view) {
        findViewById<TextView>(ViewIds.call_ringtone) -> Pair(
            R.string.manage_call_ringtone,
            getDefaultRingtoneUri(RingtoneManager.TYPE_RINGTONE)
        )

        findViewById<TextView>(ViewIds.alarm_ringtone) -> Pair(
            R.string.manage_alarm_ringtone,
            getDefaultRingtoneUri(RingtoneManager.TYPE_ALARM)
        )

        findViewById<TextView>(ViewIds.notification_ringtone) -> Pair(
            R.string.manage_notification_ringtone,
            getDefaultRingtoneUri(RingtoneManager.TYPE_NOTIFICATION)
        )

        else -> null
    }

    /**
     * Does nothing unless the view is a TextView that getRingtoneTypeInfo recognizes. The URI is
     * looked up from the row, while the type comes from onClick, and both are handed to the
     * picker.
     */
    private fun pickRingtone(view: View?, ringtoneType: Int) {
        (view as? TextView)?.let { current ->
            getRingtoneTypeInfo(current)?.let { (_, uri) ->
                ensureWriteSettings {
                    pickRingtoneAction(ringtoneType, uri, RingtonePickResultHandler(RingtoneCapture(this, current, uri, ringtoneType)))
                }
            }
        }
    }

    private fun setupRingtoneItem(view: TextView, @DrawableRes iconId: Int, isPremium: Boolean) {
        val colorPrimary = resolveColor(R.color.colorPrimary)
        view.background = createPressedRippleDrawable(0, colorPrimary)
        view.setTextColor(Color.WHITE)
        view.setCompoundDrawables(ProIconFactory.createBadge(iconId, iconId, isPremium, 44.dpToPx))
        // The activity itself is the click listener, so every row ends up in onClick.
        view.setDebouncedClickListener(block = this)

        // The reward ad id is read from the remote config key "result_contacts", and an empty
        // string is used when no rewards config is present.
        val rewardsAdController = RewardsAdController<TextView>(
            this,
            RemoteConfig.adRewardsIds?.optString("result_contacts") ?: "",
            "ringtoneManager",
            RingtonePickerAction(this)
        )
        // Premium items only react to touches once the reward unlock is valid
        if (!isPremium || rewardsAdController.isUnlockValid) {
            ConditionalTouchListener.removeTouchCondition(view)
        } else if (view.getTag(ResourceViewIds.tag_touch_conditional) == null) {
            ConditionalTouchListener(view, rewardsAdController)
            view.setTag(ResourceViewIds.tag_touch_conditional, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ringtone_manager)
        findViewById<Toolbar>(R.id.toolbar).setTitle(R.string.ringtone_manager)
        setupRingtoneItem(
            findViewById(ViewIds.call_ringtone),
            R.drawable.ic_ringtone_white_24dp,
            false
        )
        setupRingtoneItem(
            findViewById(ViewIds.alarm_ringtone),
            R.drawable.ic_alarm_white_24dp,
            false
        )
        setupRingtoneItem(
            findViewById(ViewIds.notification_ringtone),
            R.drawable.ic_notifications_active,
            false
        )
        setupRingtoneItem(
            findViewById(ViewIds.contacts_ringtone),
            R.drawable.ic_contact_phone_white_24dp,
            true
        )
        // Dividers are drawn only between rows. Their two colors come from the theme's dark and
        // light primaries, lightened and darkened by 0.3, with 72dp and 0.5dp passed as sizes.
        findViewById<LinearLayout>(ViewIds.manager_container).let {
            it.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            it.dividerDrawable = DividerDrawable(
                lightenColor(resolveColor(R.color.colorPrimaryDark), 0.3f),
                darkenColor(resolveColor(R.color.colorPrimaryLight), 0.3f),
                72f.dpToPx,
                0.5f.dpToPx
            )
        }
        // The contacts row is not refreshed here, because getRingtoneTypeInfo has no entry for it.
        updateRingtone(findViewById(ViewIds.call_ringtone))
        updateRingtone(findViewById(ViewIds.alarm_ringtone))
        updateRingtone(findViewById(ViewIds.notification_ringtone))
        // Ads are requested only after the main thread goes idle, after all rows are set up.
        runWhenIdle {
            AdUnitLoader.showAds(
                RingtoneManagerAdIds.ringtoneManagerAdKey,
                parent = findViewById<ProAdContainer>(ViewIds.ad_container).adContainer
            )
        }
    }

    /**
     * Runs as a coroutine and returns its Job. The row shows the plain title right away, then
     * switches to the two-line title with the ringtone name once the IO work finishes.
     */
    fun updateRingtone(view: TextView): Job = launch {
        val (titleRes, uri) = getRingtoneTypeInfo(view) ?: return@launch
        view.setText(titleRes)
        view.text = withContext(Dispatchers.IO) {
            // The title falls back in order: getAudioTitle, then the system Ringtone's own title,
            // then the platform's unknown-name string. A null URI skips the second step.
            val title = getAudioTitle(uri)
                ?: uri?.let { RingtoneManager.getRingtone(appContext, it)?.getTitle(appContext) }
            buildTitle(titleRes, title ?: getString(android.R.string.unknownName))
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.call_ringtone -> pickRingtone(view, RingtoneManager.TYPE_RINGTONE)
            R.id.alarm_ringtone -> pickRingtone(view, RingtoneManager.TYPE_ALARM)
            R.id.notification_ringtone -> pickRingtone(view, RingtoneManager.TYPE_NOTIFICATION)
            R.id.contacts_ringtone -> ensureContactsPermission(ContactsRingtoneLauncher(this))
        }
        // Logs an event named after the clicked view's tag, if one is set. This also happens for
        // views that no branch above handled.
        view?.tag?.let { AnalyticsLogger.instance.logEvent("Ringtone_Manager_$it") }
    }


}
