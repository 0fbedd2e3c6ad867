/*
 * Shows one picked sound, copies it to StoragePaths.converterTmp and sends the save choices on to
 * the result screen. openFile stores the name and duration and builds the layout, save item and
 * player labels. loadFile copies the sound on the IO dispatcher and returns a Uri for the copy.
 * onFileLoaded wires the player to that copy and shows its extension, length and size.
 * onMenuItemSelected passes the chosen title, format and bitrate, plus the stored duration, to
 * SoundResultActivity and closes this screen.
 */
package funny.effect.sounds.converter

import android.content.Intent
import android.net.Uri
import android.text.format.Formatter
import android.widget.CheckBox
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.android.util.CommonUtils
import app.audio.ui.WaveToggleListener
import app.audio.util.copyStreamToFile
import app.audio.util.createAccentDrawable
import app.audio.util.formatDate
import app.audio.util.getFileExtension
import app.menu.FormatConverterMenuHandler
import app.result.SaveFileDialog
import app.storage.FileHandlerActivity
import app.storage.StoragePaths
import funny.effect.sounds.result.SoundResultActivity
import funny.effect.sounds.widget.AudioFilePlayer
import inmix.voice.master.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Opened by the sound picker with one sound. The save dialog chooses the name, the output format
 * and the bitrate; the result screen then converts the copy through ConvertSaver.
 */
class FormatConverterActivity : FileHandlerActivity<Uri>() {

    /**
     * Set in openFile; the save dialog suggests it as Convert_<name>, e.g. Convert_voice for a
     * sound named voice.
     */
    private var fileTitle = ""
    /**
     * Set in openFile; onFileLoaded shows it, and the result screen receives it as key_duration,
     * so both read 0 if openFile has not run.
     */
    private var duration = 0L

    companion object {

        /**
         * Save menu: a cancelled dialog gives a null title and keeps this screen open.
         */
        @JvmStatic
        fun onMenuItemSelected(activity: FormatConverterActivity) {
            // Unchecks the same switch that onStop unchecks, so nothing plays behind the dialog.
            activity.findViewById<CheckBox>(R.id.switcher).isChecked = false
            CommonUtils.showDialogIfAlive(
                SaveFileDialog(true, activity, "Convert_${activity.fileTitle}") { title, isMp3, bitrate ->
                    if (title != null) {
                        val intent = Intent(activity, SoundResultActivity::class.java)
                        intent.putExtra("key_file_title", title)
                        // A null format choice counts as mp3.
                        intent.putExtra("key_is_mp3", isMp3 ?: true)
                        intent.putExtra("key_bitrate", bitrate)
                        intent.putExtra("key_source", "format_converter")
                        intent.putExtra("key_duration", activity.duration)
                        activity.startActivity(intent)
                        // The result screen does the conversion, so this screen is taken off the
                        // back stack.
                        activity.finish()
                    }
                }
            )
        }
    }

    override fun openFile(uri: Uri, name: String, duration: Long, fromOuter: Boolean) {
        fileTitle = name
        this.duration = duration
        setContentView(R.layout.activity_format_converter)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        CommonUtils.addMenuItem(
            toolbar, R.string.save, createAccentDrawable(R.drawable.ic_save_white_24dp), R.id.menu_save,
            FormatConverterMenuHandler(this)
        )
        val player = findViewById<AudioFilePlayer>(R.id.audio_player)
        player.findViewById<TextView>(R.id.file_title).text = name
        // formatDate(0) gives the starting label for elapsed time; the total comes from the
        // duration passed in.
        player.findViewById<TextView>(R.id.progress_time).text = formatDate(0)
        player.findViewById<TextView>(R.id.total_time).text = formatDate(duration)
    }

    /**
     * Copies the sound to converter.tmp, the file ConvertSaver converts and then deletes.
     */
    override suspend fun loadFile(uri: Uri): Uri? = withContext(Dispatchers.IO) {
        try {
            // A null stream gives null; otherwise the result points at converterTmp rather than at
            // the source uri.
            contentResolver.openInputStream(uri)?.copyStreamToFile(StoragePaths.converterTmp)
                ?.let { Uri.fromFile(StoragePaths.converterTmp) }
        } catch (e: Exception) {
            // Any exception from opening or copying becomes a null result instead of propagating.
            null
        }
    }

    override fun onFileLoaded(file: Uri) {
        val player = findViewById<AudioFilePlayer>(R.id.audio_player)
        player.findViewById<CheckBox>(R.id.switcher).setOnCheckedChangeListener(WaveToggleListener(player, file))
        player.findViewById<SeekBar>(R.id.seek_bar).setOnSeekBarChangeListener(player)
        // The size shown is that of the converterTmp copy, not of the source.
        val size = Formatter.formatShortFileSize(this, StoragePaths.converterTmp.length())
        // listOfNotNull drops a null extension, leaving only the duration and the size joined by "
        // | ".
        findViewById<TextView>(R.id.media_info).text =
            listOfNotNull(getFileExtension(fileUri), formatDate(duration), size).joinToString(" | ")
    }

    override fun onStop() {
        // Playback stops when the screen is hidden.
        findViewById<CheckBox>(R.id.switcher)?.isChecked = false
        super.onStop()
    }
}
