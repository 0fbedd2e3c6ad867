/*
 * Converts one recording into a saved sound file and reports its Uri. process reads the source
 * path, title, format and bitrate from the intent, starts extraction as a Deferred and returns the
 * parsed data at once. applyEffect then shows a writing hint, awaits that job and hands the Uri or
 * null to the callback. onReset cancels FFmpeg work in progress.
 */
package app.result

import android.net.Uri
import app.android.util.CommonUtils
import app.audio.util.AnalyticsLogger
import app.audio.util.FFmpegUtil
import app.mysound.SoundFolders
import com.arthenica.mobileffmpeg.FFmpeg
import funny.effect.sounds.result.SoundResultActivity
import inmix.voice.master.R
import kotlinx.coroutines.Deferred
import java.io.File

internal class RecordingSaver(activity: SoundResultActivity) : BaseChangeController(activity) {

    private var saveJob: Deferred<Uri?>? = null


    override fun process(): Pair<Boolean, Any?> {
        val intent = activity.intent
        val data = SoundResultActivity.Companion.RecordingData(
            intent.getStringExtra("key_recording_path"),
            intent.getStringExtra("key_file_title"),
            intent.getBooleanExtra("key_is_mp3", true),
            intent.getStringExtra("key_bitrate"))
        val recordingPath = data.recordingPath
        val fileTitle = data.fileTitle
        val isMp3 = data.isMp3
        val bitrate = data.bitrate
        // Exceptions in this block are not caught here. They surface at await in applyEffect, are
        // logged, and the callback gets null.
        saveJob = CommonUtils.asyncIn(activity) {
            // A null recordingPath makes this File constructor throw, which follows the uncaught
            // path described above.
            val sourceFile = File(recordingPath)
            val soundFile = SoundFolders.sceneRecorderFile(fileTitle, isMp3)
            // A null bitrate falls back to 128k, and the target file comes from SoundFolders by
            // title and format before extraction starts.
            val success = FFmpegUtil.extractAudio(sourceFile, soundFile, bitrate ?: "128k", fileTitle, isMp3)
            // The source recording is deleted only once extraction succeeded.
            if (success) CommonUtils.deleteFile(sourceFile)
            if (success) Uri.fromFile(soundFile) else null
        }
        return Pair(true, data)
    }

    override fun applyEffect(activity: SoundResultActivity, callback: (Uri?) -> Unit) {
        showMessage(R.string.hint_write_file)
        CommonUtils.launchInLifecycle(activity) {
            var uri: Uri? = null
            // If process never ran, saveJob is null and the callback receives null.
            saveJob?.let {
                try {
                    uri = it.await()
                } catch (e: Exception) {
                    AnalyticsLogger.instance.logException("${TAG}>saveError>${e.message}")
                }
            }
            callback.invoke(uri)
        }
    }

    /**
     * Cancels FFmpeg globally; saveJob and the source recording are left untouched.
     */
    override fun onReset() {
        FFmpeg.cancel()
    }

    companion object {
        private const val TAG = "RecordingSaver"
    }
}
