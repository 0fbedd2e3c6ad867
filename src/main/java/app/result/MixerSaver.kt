/*
 * Renders a mix of several audio files into one output file and reports its Uri. process reads the
 * paths, per-track volumes, length mode, title, format and bitrate from the launching intent. It
 * starts the render as a Deferred and returns the parsed data at once. applyEffect must run after
 * process: it shows a writing hint, awaits that job and passes the Uri, or null on any failure, to
 * the callback. onReset cancels FFmpeg work that may still be running.
 */
package app.result

import android.net.Uri
import app.android.util.CommonUtils
import app.audio.util.AnalyticsLogger
import app.audio.util.FFmpegUtil
import app.base.isDebuggable
import app.mysound.SoundFolders
import app.permission.Logger
import com.arthenica.mobileffmpeg.FFmpeg
import funny.effect.sounds.result.SoundResultActivity
import inmix.voice.master.R
import kotlinx.coroutines.Deferred

/**
 * Reads the mix parameters from the intent, starts the render in the background, and hands the
 * result to applyEffect through saveJob.
 */
internal class MixerSaver(
    activity: SoundResultActivity
) : BaseChangeController(activity) {

    private var saveJob: Deferred<Uri?>? = null


    override fun process(): Pair<Boolean, Any?> {
        val intent = activity.intent
        val data = SoundResultActivity.Companion.MixerData(
            intent.getStringArrayListExtra("key_path_list"),
            intent.getFloatArrayExtra("key_volume_list"),
            intent.getBooleanExtra("key_longest", false),
            intent.getStringExtra("key_file_title"),
            intent.getLongExtra("key_duration", 0L),
            intent.getBooleanExtra("key_is_mp3", true),
            intent.getStringExtra("key_bitrate"))
        val (pathList, volumeList, isLongest, fileTitle, _, isMp3, bitrate) = data
        Logger.log(TAG, data.toString())
        // process returns at once with Pair(true, data); applyEffect awaits this job for the
        // file Uri.
        saveJob = CommonUtils.asyncIn(activity) {
            var uri: Uri? = null
            try {
                val soundFile = SoundFolders.mixerFile(fileTitle, isMp3)
                val dstPath = soundFile.absolutePath
                // A missing path or volume list throws here and lands in the catch. A null bitrate
                // falls back to 128k. The Uri is set only when mixAudio reports success, so a
                // false result yields null.
                if (FFmpegUtil.mixAudio(pathList!!, dstPath, volumeList!!, isLongest, fileTitle, isMp3, bitrate ?: "128k")) {
                    uri = Uri.fromFile(soundFile)
                }
            } catch (e: Exception) {
                // In a debuggable build the exception is rethrown, so the job completes
                // exceptionally, await in applyEffect throws and the error is logged. Otherwise
                // the error is dropped and the job yields null.
                if (isDebuggable()) throw e
            }
            uri
        }
        return Pair(true, data)
    }


    override fun applyEffect(activity: SoundResultActivity, callback: (Uri?) -> Unit) {
        showMessage(R.string.hint_write_file)
        CommonUtils.launchInLifecycle(activity) {
            var uri: Uri? = null
            saveJob?.let {
                try {
                    uri = it.await()
                } catch (e: Exception) {
                    AnalyticsLogger.instance.logException("${this@MixerSaver.javaClass.simpleName}>${e.message}")
                }
            }
            callback.invoke(uri)
        }
    }

    /**
     * Cancels FFmpeg through the library's static call, which is not tied to this saver's job;
     * saveJob is left in place.
     */
    override fun onReset() {
        FFmpeg.cancel()
    }

    companion object {
        private const val TAG = "MixerSaver"
    }
}
