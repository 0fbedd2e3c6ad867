/*
 * Converts the temporary converter file into a saved audio file and hands its Uri to a callback.
 * process reads the title, format and bitrate from the intent and starts the conversion at once as
 * a deferred job. applyEffect later awaits that job and reports the Uri, or null on failure.
 * process must run before applyEffect, otherwise pendingResult is null and the callback gets null;
 * onReset cancels any running FFmpeg work.
 */
package app.result

import android.net.Uri
import androidx.core.net.toUri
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

class ConvertSaver(activity: SoundResultActivity) : BaseChangeController(activity) {

    override fun onReset() {
        FFmpeg.cancel()
    }

    private var pendingResult: Deferred<Uri?>? = null

    override fun process(): Pair<Boolean, Any?> {
        val intent = activity.intent
        val convertData = SoundResultActivity.Companion.ConvertData(
            intent.getStringExtra("key_file_title"),
            intent.getBooleanExtra("key_is_mp3", true),
            intent.getStringExtra("key_bitrate")
        )
        convertData.apply {
            Logger.log(TAG, this.toString())
            pendingResult = activity.asyncInLifecycle {
                val tmp = StoragePaths.converterTmp

                // A missing temp file is only logged and reported. The conversion is still
                // attempted, and if it fails the Uri stays null.
                val isFileNotExist = !tmp.exists()
                if (isFileNotExist) {
                    Logger.log(TAG, "FailureBeforeSave")
                    AnalyticsLogger.instance.logEvent("FailureBeforeConvertSaver")
                }

                var uri: Uri? = null
                try {
                    val out = SoundFolders.formatConverterFile(fileTitle, isMp3)
                    if (FFmpegUtil.extractAudio(tmp, out, bitrate ?: "128k", fileTitle, isMp3)) {
                        uri = out.toUri()
                    }
                    // Runs after extraction whether it succeeded or not, so a later call does not
                    // find this temp file.
                    tmp.deleteFile()
                } catch (e: Exception) {
                    // In release builds any error becomes a null Uri. In debug builds it
                    // propagates out of the deferred job and is caught and logged where
                    // applyEffect awaits it.
                    if (isDebuggable())
                        throw e
                }
                uri
            }
        }
        return Pair(true, convertData)
    }

    override fun applyEffect(activity: SoundResultActivity, onResult: (Uri?) -> Unit) {
        showMessage(R.string.hint_write_file)
        activity.launchInLifecycle {
            val uri = try {
                pendingResult?.await()
            } catch (e: Exception) {
                AnalyticsLogger.instance.logException("${this@ConvertSaver.javaClass.simpleName}>${e.message}")
                null
            }
            onResult.invoke(uri)
        }
    }

    companion object {
        private const val TAG = "ConvertSaver"
    }
}
