/*
 * Shows the outcome of an audio job and lets the user play it and set it as a ringtone. onCreate
 * reads the title, duration and source from the intent and fills the player labels. It then
 * suspends a lifecycle coroutine until a Uri and title arrive, either straight from the extras or
 * from a source-specific saver. That file is published, and the result views are then built on the
 * UI thread. While the saver in saveTask reports busy, touches and back presses are ignored, and
 * onDestroy resets that saver.
 */
package funny.effect.sounds.result

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.ads.BaseDelayedShower
import app.ads.SoundResultBannerAd
import app.result.BaseChangeController
import app.result.ChangerController
import app.result.ConvertSaver
import app.result.MergerSaver
import app.result.MixerSaver
import app.result.RecordingSaver
import app.result.ResultInitializer
import app.result.RingtoneController
import app.result.TrimSaver
import app.result.TutorialGuide
import app.result.UriCallback
import app.audio.util.DelayedShow
import app.android.util.CommonUtils
import app.android.util.CommonUtils.setKeepScreenOn
import app.android.util.launchInLifecycle
import app.audio.util.formatDate
import app.audio.util.publishAudioFile
import app.audio.util.showOperationFailure
import app.permission.Logger
import ui.widget.BaseActivity
import funny.effect.sounds.main.MainActivity
import inmix.voice.master.R
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class SoundResultActivity : BaseActivity() {
    /**
     * Assigned at the end of onCreate, after the coroutine is launched, so it must not be read
     * earlier in onCreate.
     */
    lateinit var adController: BaseDelayedShower
    /**
     * Set in onCreate only for the six save sources, and left null for "my_sound" or an unknown
     * source; isIdle, onBackPressed and onDestroy all read it.
     */
    @JvmField var saveTask: BaseChangeController? = null
    /**
     * Holds a Lazy rather than the guide, so Java callers reach the TutorialGuide through value,
     * and it is built on first access.
     */
    @JvmField val resultHelper = lazy { TutorialGuide(this) }

    /**
     * Null saveTask gives true, busy false gives true, and only busy true gives false.
     */
    val isIdle: Boolean
        get() = saveTask?.busy != true

    /**
     * Each read searches inside audio_player again, because the view is not cached.
     */
    private val switcher: CheckBox
        get() = audio_player.findViewById(R.id.switcher)

    fun resetSwitcher() {
        switcher.isChecked = false
    }

    /**
     * When not idle, this returns false without calling super, so no view sees any touch during a
     * save.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 휴식상태이거나 buzy창이 전시되지 않은 때에는 Touch를 전달한다.
        return isIdle && super.dispatchTouchEvent(ev)
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Back presses are ignored while a save runs.
        if (isIdle) {    //휴식상태로부터
            // Only save flows set saveTask. The "my_sound" source has none, so back there only
            // closes this screen without returning to MainActivity.
            saveTask?.run {
                // With CLEAR_TOP, an existing MainActivity in the task has the activities above it
                // removed, rather than a second copy being stacked.
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setClass(activity, MainActivity::class.java)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                activity.startActivity(intent)
            }
            // Runs only when idle, so a busy save can never be left by pressing back.
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_result)

        /**저장 혹은 공유된 파일의 이름과 파일기간을 가져온다.*/
        val intent = intent
        // The !! throws if the caller omitted the title extra, so every launch must supply it.
        val fileTitle = intent.getStringExtra("key_file_title")!!
        // A missing duration defaults to 0, which the check below turns into the unknown-duration
        // tag.
        val duration = intent.getLongExtra("key_duration", 0)
        audio_player.findViewById<TextView>(R.id.file_title).text = fileTitle
        audio_player.findViewById<TextView>(R.id.progress_time).text = formatDate(0)
        audio_player.findViewById<TextView>(R.id.total_time).text = formatDate(duration)
        if (duration == 0L) {
            //duration값을 모를 때에는 total_time의 tag를 false로 설정한다.
            audio_player.findViewById<TextView>(R.id.total_time).tag = false
        }

        //벨소리세트
        val t = RingtoneController(this)
        // The true flag is passed only for the contacts entry; the other three pass false.
        t.decorate(call_ringtone, R.drawable.ic_ringtone_white_24dp, false)
        t.decorate(alarm_ringtone, R.drawable.ic_alarm_white_24dp, false)
        t.decorate(notification_ringtone, R.drawable.ic_notifications_active, false)
        t.decorate(contacts_ringtone, R.drawable.ic_contact_phone_white_24dp, true)

        //처리류형에 따른 요구처리
        launchInLifecycle {
            // The coroutine stays suspended until something resumes this continuation with a (Uri,
            // title) pair.
            suspendCancellableCoroutine<Pair<Uri?, String?>> c@{
                val source = intent.getStringExtra("key_source")
                if (source == "my_sound") {
                    val intent = intent
                    // For "my_sound", the file already exists, so its Uri and title are resumed at
                    // once without any saver.
                    val uri = intent.getParcelableExtra<Uri>("key_uri")
                    val title = intent.getStringExtra("key_file_title")
                    it.resume(Pair(uri, title))
                    return@c
                }
                val save = when (source) {
                    "audio_mixer" -> MixerSaver(this@SoundResultActivity)
                    "audio_merger" -> MergerSaver(this@SoundResultActivity)
                    "audio_trimmer" -> TrimSaver(this@SoundResultActivity)
                    "voice_changer" -> ChangerController(this@SoundResultActivity)
                    "scene_recorder" -> RecordingSaver(this@SoundResultActivity)
                    "format_converter" -> ConvertSaver(this@SoundResultActivity)
                    else -> null
                }
                // The saver is given the raw source string that selected its class.
                save?.source = source
                // Stored before process() so that busy, set below, is seen by isIdle, and so that
                // onDestroy can reset it.
                saveTask = save
                save?.run {
                    // process() returns a success flag and a message; the message is also handed
                    // to the callback on success.
                    val (process, msg) = process()
                    if (!process) {
                        showError("Can't perform save, $msg")
                        return@c
                    }
                    // From here on, isIdle is false, which blocks touch dispatch and back presses.
                    busy = true
                    // The progress dialog is wrapped in DelayedShow before the effect starts and
                    // is passed on to the callback with it.
                    val delayedShow = DelayedShow(progressDialog.value)
                    delayedShow.show()
                    // Keeps the display on while the effect is applied.
                    setKeepScreenOn(activity, true)
                    @Suppress("UNCHECKED_CAST")
                    applyEffect(activity, UriCallback(delayedShow, msg, this, it) as (Uri?) -> Unit)
                }
            }.also { (uri, input) ->
                val originUri = uri?.let { publishAudioFile(it) }
                if (originUri != null) {
                    Logger.log("SoundResultActivity", "insertMediaStore originUri=$originUri")
                    // The published Uri, not the raw one, is what the result views receive.
                    showResult(this@SoundResultActivity, originUri, input, t)
                } else showOperationFailure()
            }
        }

        //광고를 시작한다.
        adController = SoundResultBannerAd(this).also {
            // The banner is placed in ad_container once the layout is set.
            it.showAd(ad_container)
        }
    }

    override fun onDestroy() {
        // Resets the saver before the activity is torn down; it does nothing when no save ran.
        saveTask?.onReset()
        super.onDestroy()
    }

    /**
     * Adds nothing to the saved state beyond what super stores.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

    }

    override fun onStop() {
        // 정지할때 switcher는 정지시킨다.
        resetSwitcher()
        // Unchecks the switcher before super, on every stop.
        super.onStop()
    }

    /**
     * Holds the parameter classes the savers take for each job type, plus the helper that shows
     * the result.
     */
    companion object {
        /** The Java callers' name for this object. */
        @JvmField
        val companion = this

        /**음  원변조*/
        data class ChangeData(
                val effectCode: Int,
                val fileTitle: String?,
                val isMp3: Boolean,
                val bitrate: String?
        )

        /**음  원재단*/
        data class TrimData(
                val start: Long,
                val duration: Long,
                val fileTitle: String?,
                val isMp3: Boolean,
                val bitrate: String?
        )

        /**음  원중첩*/
        data class MixerData(
                val pathList: ArrayList<String>?,
                val volumeList: FloatArray?,
                val isLongest: Boolean,
                val fileTitle: String?,
                val duration: Long,
                val isMp3: Boolean,
                val bitrate: String?
        )

        /**음  원병합*/
        data class MergerData(
                val pathList: ArrayList<String>?,
                val fileTitle: String?,
                val duration: Long,
                val isMp3: Boolean,
                val bitrate: String?
        )

        /**음  원변환*/
        data class ConvertData(
                val fileTitle: String?,
                val isMp3: Boolean,
                val bitrate: String?
        )

        /**음성녹음*/
        /** The savers' names for the data classes. */
        fun RecordingData(recordingPath: String?, fileTitle: String?, isMp3: Boolean, bitrate: String?) =
            RecordData(recordingPath, fileTitle, isMp3, bitrate)

        /**
         * Returns a TrimData, so a trim job and an edit job carry the same fields.
         */
        fun EditData(start: Long, duration: Long, fileTitle: String?, isMp3: Boolean, bitrate: String?) =
            TrimData(start, duration, fileTitle, isMp3, bitrate)

        /**
         * Built through RecordingData, which passes its four arguments through unchanged.
         */
        data class RecordData(
                val recordingPath: String?,
                val fileTitle: String?,
                val isMp3: Boolean,
                val bitrate: String?
        )

        /**
         * Posts a ResultInitializer built from these arguments to the UI thread, so it may be
         * called from the coroutine's continuation.
         */
        fun showResult(
                activity: SoundResultActivity,
                uri: Uri,
                fileTitle: String?,
                ringtoneController: RingtoneController
        ) = activity.runOnUiThread(
                ResultInitializer(activity, uri, fileTitle, ringtoneController)
        )
    }
}

// The layout's views, looked up by id
private val SoundResultActivity.audio_player: View get() = findViewById(R.id.audio_player)
/**
 * Each of these properties calls findViewById on every access, so a removed id fails only when it
 * is read.
 */
private val SoundResultActivity.call_ringtone: TextView get() = findViewById(R.id.call_ringtone)
private val SoundResultActivity.alarm_ringtone: TextView get() = findViewById(R.id.alarm_ringtone)
private val SoundResultActivity.notification_ringtone: TextView get() = findViewById(R.id.notification_ringtone)
private val SoundResultActivity.contacts_ringtone: TextView get() = findViewById(R.id.contacts_ringtone)
private val SoundResultActivity.ad_container: funny.effect.sounds.widget.ProAdContainer get() = findViewById(R.id.ad_container)
