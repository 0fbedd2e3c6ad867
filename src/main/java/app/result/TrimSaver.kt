/*
 * Saves a trimmed clip as an audio file. process() reads the trim range, title, format and bitrate
 * from the activity's intent, then starts an async FFmpeg conversion of the trimmer temp file and
 * keeps its Deferred in saveTask. applyEffect() awaits that Deferred in the activity lifecycle and
 * hands the Uri, or null, to its callback, so process() must run first. onReset() cancels FFmpeg
 * work.
 */
package app.result

import android.net.Uri
import app.android.util.asyncInLifecycle
import app.android.util.deleteFile
import app.android.util.launchInLifecycle
import app.audio.util.AnalyticsLogger
import app.audio.util.FFmpegUtil
import app.base.isDebuggable
import app.mysound.SoundFolders
import app.permission.Logger
import app.storage.StoragePaths
import com.arthenica.mobileffmpeg.FFmpeg
import funny.effect.sounds.result.SoundResultActivity
import inmix.voice.master.R
import kotlinx.coroutines.Deferred
import java.util.Locale

/**
 * 音频剪辑保存处理器，继承 BaseChangeController，处理音频剪辑保存逻辑
 * Audio trimming saver handler that extends BaseChangeController, handling audio trimming save logic
 */
class TrimSaver(activity: SoundResultActivity) : BaseChangeController(activity) {

    // 保存任务的协程 Deferred，用于获取结果
    // Coroutine Deferred for save task, used to get the result
    private var saveTask: Deferred<Uri?>? = null

    // 格式化时间为1位小数的秒
    // Format time to seconds with 1 decimal place
    fun formatSeconds(millis: Long): String {
        // Whole seconds plus the millisecond remainder as a fraction: 12345 ms gives 12 + 0.345,
        // printed as "12.3"; Locale.ENGLISH keeps the dot as the decimal separator.
        return String.format(Locale.ENGLISH, "%.1f", millis / 1000L + millis % 1000 / 1000f)
    }

    override fun applyEffect(activity: SoundResultActivity, onResult: (Uri?) -> Unit) {
        // 实际执行耗时操作

        showMessage(R.string.hint_write_file)
        activity.launchInLifecycle {
            var uri: Uri? = null
            try {
                // A null saveTask, when process() has not run, yields null without throwing.
                uri = saveTask?.await()
            } catch (ex: Exception) {
                AnalyticsLogger.instance.logException(this@TrimSaver.javaClass.simpleName + ">" + ex.message)
            }
            // 出错时也回调，结果为 null
            // Also called back on error, with a null result
            onResult(uri)
        }
    }

    override fun onReset() {
        FFmpeg.cancel()
    }

    override fun process(): Pair<Boolean, Any> {


        // 编辑数据
        // Edit data
        val intent = activity.intent
        // Missing extras default to start 0, duration 0 and MP3 output; title and bitrate may be
        // null.
        val editData = SoundResultActivity.Companion.EditData(
            intent.getLongExtra("key_start", 0L),
            intent.getLongExtra("key_duration", 0L),
            intent.getStringExtra("key_file_title"),
            intent.getBooleanExtra("key_is_mp3", true),
            intent.getStringExtra("key_bitrate")
        )
        val startMs = editData.start
        val durationMs = editData.duration
        val outputTitle = editData.fileTitle
        val isMp3 = editData.isMp3
        val bitrate = editData.bitrate
        Logger.log("TrimSaver", editData.toString())

        saveTask = activity.asyncInLifecycle {

            val tmpFile = StoragePaths.trimmerTmp
            // A missing temp file is only logged; the conversion still runs.
            if (!tmpFile.exists()) {
                Logger.log("TrimSaver", "FailureBeforeTrimmerSave")
                AnalyticsLogger.instance.logEvent("FailureBeforeTrimmerSave")
            }

            // Stays null if the conversion fails or throws, so the awaiting callback receives
            // null.
            var uri: Uri? = null
            try {
                val outputFile = SoundFolders.audioTrimmerFile(outputTitle, isMp3)
                // 计算起止时间（秒，带小数）
                // Calculate start and end times (in seconds, with decimals)
                val startTimeSec = formatSeconds(startMs)
                val durationSec = formatSeconds(durationMs)
                // 调用 FFmpeg 合成音频
                // Use FFmpeg to combine the audio
                val ok = FFmpegUtil.convertAudio(
                    tmpFile, outputFile,
                    bitrate ?: "128k", startTimeSec, durationSec, outputTitle, isMp3
                )

                Logger.log("TrimSaver", "startTime=$startTimeSec duration=$durationSec")
                uri = if (ok) Uri.fromFile(outputFile) else null
                // The temp file is deleted after any conversion that did not throw, whether or not
                // it succeeded.
                tmpFile.deleteFile()
            } catch (ex: Exception) {
                // Debuggable builds rethrow; other builds swallow the error and return null.
                if (isDebuggable()) {
                    throw ex
                }
            }

            uri
        }


        // Returns at once with true and the edit data, before the save finishes.
        return Pair(true, editData)
    }
}
