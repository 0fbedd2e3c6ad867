/*
 * Joins the audio files listed in the intent into one saved file and passes its Uri to a callback.
 * process builds the merge data from intent extras and starts the FFmpeg concat immediately as a
 * deferred job. applyEffect awaits that job, so process has to be called first or the callback
 * receives null. onReset cancels running FFmpeg work.
 */
package app.result

import android.net.Uri
import androidx.core.net.toUri
import app.android.util.asyncInLifecycle
import app.android.util.launchInLifecycle
import app.audio.util.AnalyticsLogger
import app.audio.util.FFmpegUtil
import app.base.isDebuggable
import app.mysound.SoundFolders
import app.permission.Logger
import com.arthenica.mobileffmpeg.FFmpeg
import funny.effect.sounds.result.SoundResultActivity
import inmix.voice.master.R
import kotlinx.coroutines.Deferred

class MergerSaver(activity: SoundResultActivity) : BaseChangeController(activity) {

    override fun onReset() {
        FFmpeg.cancel()
    }

    private var pendingResult: Deferred<Uri?>? = null

    override fun process(): Pair<Boolean, Any?> {
        val intent = activity.intent
        val mergerData = SoundResultActivity.Companion.MergerData(
            intent.getStringArrayListExtra("key_path_list"),
            intent.getStringExtra("key_file_title"),
            intent.getLongExtra("key_duration", 0L),
            intent.getBooleanExtra("key_is_mp3", true),
            intent.getStringExtra("key_bitrate")
        )
        mergerData.apply {
            Logger.log(TAG, this.toString())
            pendingResult = activity.asyncInLifecycle {
                var uri: Uri? = null
                try {
                    val out = SoundFolders.mergerFile(fileTitle, isMp3)
                    // A missing path list throws here, and like any other failure it becomes a
                    // null Uri in release builds. The bitrate falls back to 128k when the extra is
                    // absent.
                    if (FFmpegUtil.concatAudio(pathList!!, out.absolutePath, fileTitle, isMp3, bitrate ?: "128k")) {
                        uri = out.toUri()
                    }
                } catch (e: Exception) {
                    if (isDebuggable())
                        throw e
                }
                uri
            }
        }
        return Pair(true, mergerData)
    }

    override fun applyEffect(activity: SoundResultActivity, onResult: (Uri?) -> Unit) {
        showMessage(R.string.hint_write_file)
        activity.launchInLifecycle {
            val uri = try {
                // An exception rethrown in debug builds surfaces from await, is logged, and is
                // then treated as a null result.
                pendingResult?.await()
            } catch (e: Exception) {
                AnalyticsLogger.instance.logException("${this@MergerSaver.javaClass.simpleName}>${e.message}")
                null
            }
            onResult.invoke(uri)
        }
    }

    companion object {
        private const val TAG = "MergerSaver"
    }
}
