/*
 * Builds mobile-ffmpeg argument lists for whole or trimmed audio extraction, concatenation and
 * two-track mixing, and runs each one through executeCommand. Every builder writes -y, the inputs,
 * -vn, the codec (libmp3lame or aac), a bitrate, author and artist tags from getAppName, an
 * optional title, and the output path last. Before each run, executeCommand sets a fresh log
 * callback with its own StringBuilder and the shared progress callback in the global Config. The
 * collected log therefore belongs to the latest call. The returned Boolean is true only for exit
 * code 0.
 */
package app.audio.util

import app.android.util.getAppName
import app.permission.Logger
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.arthenica.mobileffmpeg.LogCallback
import com.arthenica.mobileffmpeg.LogMessage
import com.arthenica.mobileffmpeg.Statistics
import com.arthenica.mobileffmpeg.StatisticsCallback
import java.io.File

object FFmpegUtil {

    /** The callers' name for the object. */
    @JvmField
    val instance = this

    /**
     * Appends each non-blank trimmed log line to the builder with a pipe before it. It skips lines
     * equal to ffmpeg, built or configuration: in any case, and lines starting with lib, so banner
     * text stays out of the failure report.
     */
    class FFmpegLogCallback(private val builder: StringBuilder) : LogCallback {
        override fun apply(logMessage: LogMessage) {
            logMessage.text?.trim()
                ?.takeIf { it.isNotBlank() && !(it.equals("ffmpeg", true)) && !(it.equals("built", true)) && !(it.startsWith("lib")) && !(it.equals("configuration:", true)) }
                ?.let {
                    Logger.log("FFmpegUtil", "log:$it")
                    builder.append("|").append(it)
                }
        }
    }

    /**
     * Logs only the processed time of each statistics update and holds no state, so one instance
     * serves every run.
     */
    object FFmpegProgressCallback : StatisticsCallback {
        override fun apply(statistics: Statistics) {
            Logger.log("FFmpegUtil", "StatisticsCallback Progress:" + statistics.time)
        }
    }

    fun executeCommand(commandArgs: ArrayList<String>): Boolean {
        val commands: Array<out String> = commandArgs.toTypedArray()
        val logMessage = "executeCommand:${commands.contentToString()}"
        Logger.log("FFmpegUtil", logMessage)
        // Install the log and statistics callbacks, reset the collected output and run the command
        Config.enableStatisticsCallback(null)
        // The builder starts with the command text, so a failure report carries both the arguments
        // and the filtered ffmpeg log.
        val builder = StringBuilder(logMessage)
        Config.enableLogCallback(FFmpegLogCallback(builder))
        Config.resetStatistics()
        Config.enableStatisticsCallback(FFmpegProgressCallback)
        // Runs synchronously and blocks the calling thread until ffmpeg returns its exit code.
        val rc = FFmpeg.execute(arrayOf(*commands))
        val output = Config.getLastCommandOutput()
        // Exit code 255 is logged as a cancel and not reported. Any other non-zero code sends the
        // collected log to AnalyticsLogger.logException.
        if (rc == 0) {
            Logger.log("FFmpegUtil", "Command execution completed successfully.")
        } else if (rc == 255) {
            Logger.log("FFmpegUtil", "Command execution cancelled by user.")
        } else {
            val errorLog = java.lang.String.format("Command execution failed with rc=%d and output=%s.", rc, output)
            Logger.log("FFmpegUtil", errorLog)
            AnalyticsLogger.instance.logException("logMessage:$builder errorLog:$errorLog")
        }
        // A cancel (255) and a failure both return false, so callers cannot tell them apart from
        // the result alone.
        return rc == 0
    }

    fun extractAudio(input: File, output: File, audioBitrate: String, title: String?, mp3: Boolean): Boolean {
        // Passing null for both the start and the length converts the whole input.
        val command = buildExtractArgs(input.absolutePath, output.absolutePath, audioBitrate, null, null, title, mp3)
        return executeCommand(command)
    }

    fun convertAudio(input: File, output: File, audioBitrate: String, timeStart: String?, timeDuration: String?, title: String?, mp3: Boolean): Boolean {
        val command = buildExtractArgs(input.absolutePath, output.absolutePath, audioBitrate, timeStart, timeDuration, title, mp3)
        return executeCommand(command)
    }

    /**
     * The author default is read from getAppName on each call, and a null name leaves out both the
     * author and the artist tags. A null bitrate falls back to 128k.
     */
    private fun buildExtractArgs(input: String, output: String, audioBitrate: String?, timeStart: String?, timeDuration: String?, title: String?, mp3: Boolean, author: String? = getAppName()): ArrayList<String> {
        val command = arrayListOf<String>()
        command.add("-y")
        command.add("-i")
        command.add(input)
        command.add("-vn")
        // The start and length go after -i, so they apply to the output. The length is added only
        // when a start is given: timeStart 00:00:05 with timeDuration 10 adds -ss 00:00:05 -t 10,
        // and a null start drops both.
        timeStart?.apply {
            command.add("-ss")
            command.add(timeStart)
            timeDuration?.apply {
                command.add("-t")
                command.add(timeDuration)
            }
        }
        command.add("-acodec")
        command.add(if (mp3) "libmp3lame" else "aac")
        command.add("-ab")
        command.add(audioBitrate ?: "128k")
        author?.apply {
            command.add("-metadata")
            command.add("author=${author}")
            command.add("-metadata")
            command.add("artist=${author}")
        }
        title?.apply {
            command.add("-metadata")
            command.add("title=${title}")
        }
        command.add(output)
        return command
    }

    fun concatAudio(inputs: ArrayList<String>, output: String, title: String?, mp3: Boolean, audioBitrate: String): Boolean {
        val command = arrayListOf<String>()
        val author: String? = getAppName()
        command.add("-y")
        inputs.forEach {
            command.add("-i")
            command.add(it)
        }
        command.add("-vn")
        command.add("-filter_complex")
        // For three inputs this builds [0:0][1:0][2:0]concat=n=3:v=0:a=1 [outa]. It joins the
        // first stream of each input in list order into one audio-only stream, which -map later
        // selects as the output.
        inputs.size.apply {
            val filterComplex = StringBuilder()
            repeat(this) {
                filterComplex.append("[$it:0]")
            }
            filterComplex.append("concat=n=$this:v=0:a=1 [outa]")
            command.add(filterComplex.toString())
        }
        command.add("-acodec")
        command.add(if (mp3) "libmp3lame" else "aac")
        command.add("-ab")
        command.add(audioBitrate)
        author?.apply {
            command.add("-metadata")
            command.add("author=${author}")
            command.add("-metadata")
            command.add("artist=${author}")
        }
        title?.apply {
            command.add("-metadata")
            command.add("title=${title}")
        }
        command.add("-map")
        command.add("[outa]")
        command.add(output)
        return executeCommand(command)
    }

    /**
     * The filter uses only inputs 0 and 1 and volumes 0 and 1, so volumes needs at least two
     * entries or indexing throws.
     */
    fun mixAudio(inputs: ArrayList<String>, output: String, volumes: FloatArray, duration: Boolean, title: String?, mp3: Boolean, audioBitrate: String): Boolean {
        val command = arrayListOf<String>()
        val author: String? = getAppName()

        command.add("-y")
        inputs.forEach {
            command.add("-i")
            command.add(it)
        }
        command.add("-vn")

        command.add("-filter_complex")
        // With volumes 1.0 and 0.5, the first track plays at full level and the second at half
        // before amix. If duration is true the mix lasts as long as the longer track; if false it
        // stops at the shorter one.
        command.add("[0:a]volume=${volumes[0]}[a0]; [1:a]volume=${volumes[1]}[a1]; [a0][a1]amix=inputs=2:duration=" + (if (duration) "longest" else "shortest") + "[aout]")

        command.add("-acodec")
        command.add(if (mp3) "libmp3lame" else "aac")
        command.add("-ab")
        command.add(audioBitrate)

        author?.apply {
            command.add("-metadata")
            command.add("author=${author}")
            command.add("-metadata")
            command.add("artist=${author}")
        }
        title?.apply {
            command.add("-metadata")
            command.add("title=${title}")
        }
        command.add("-map")
        command.add("[aout]")
        command.add(output)
        return executeCommand(command)
    }
}
