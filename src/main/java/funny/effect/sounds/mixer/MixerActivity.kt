/*
 * Shows a mixing screen for the sound entries passed in the "key_selected" array extra, building
 * one MixerTrackView per entry inside the MixerController. The switcher checkbox drives playback
 * of all tracks together. The duration radio group picks which track's position moves the progress
 * cursor. The save action stops playback and opens SaveFileDialog with a ResultLauncher that
 * carries the paths, the longest flag and the matching duration. Back presses suspend on a
 * confirmation dialog and finish only when the user chooses to exit.
 */
package funny.effect.sounds.mixer

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import app.launch.ViewIds
import app.mixer.MixerTrackView
import app.mixer.ResultLauncher
import app.picker.SoundPickerEntity
import app.result.SaveFileDialog
import app.audio.util.createAccentDrawable
import common.util.addMenuItem
import common.util.createColorStateList
import common.util.createRippleDrawable
import common.util.dpToPxFloat
import common.util.getColorCompat
import common.util.launchInLifecycle
import common.util.setKeepScreenOn
import common.util.showAlertDialog
import common.util.showDialogIfAlive
import common.util.withAlpha
import funny.effect.sounds.widget.PlayWaveView
import inmix.voice.master.R
import kotlinx.coroutines.suspendCancellableCoroutine
import ui.widget.BaseActivity
import java.util.Arrays

class MixerActivity : BaseActivity() {
    /**
     * Suspends inside a lifecycle-bound coroutine until UnsavedHintCallback resumes it with the
     * dialog's answer, so the back press never finishes the screen directly.
     */
    override fun onBackPressed() {
        launchInLifecycle {
            val exit = suspendCancellableCoroutine<Boolean> {
                showAlertDialog(this@MixerActivity, getString(R.string.unsaved_hint), onResult = UnsavedHintCallback(it))
            }
            if (exit) {
                finishActivity(this@MixerActivity)
            }
        }
    }

    private fun finishActivity(activity: MixerActivity) {
        activity.finish()
    }

    override fun onStop() {
        // Unchecking fires the switcher's listener, which stops every playing track and its
        // progress updates, so audio does not continue after the screen stops; if the box is
        // already unchecked, no listener call follows.
        findViewById<CheckBox>(ViewIds.switcher).isChecked = false
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion throws when the extra is absent; Arrays.copyOf turns the untyped
        // Parcelable array into a typed one and throws ArrayStoreException if any element is not a
        // SoundPickerEntity.
        val parcelables = intent.getParcelableArrayExtra("key_selected")!!
        val selected = Arrays.copyOf(parcelables, parcelables.size, Array<SoundPickerEntity>::class.java)
        setContentView(R.layout.activity_mixer)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.audio_mixer)
        addMenuItem(toolbar, R.string.save, createAccentDrawable(R.drawable.ic_save_white_24dp), R.id.menu_save) {
            // Stops playback through the switcher's listener before the save dialog opens.
            findViewById<CheckBox>(ViewIds.switcher).isChecked = false
            val paths = ArrayList<String>()
            val durations = ArrayList<Long>()
            // Entries named "a" and "b" give the default file name "Mixer_a_b".
            val default = StringBuilder("Mixer")
            selected.forEach { item ->
                paths.add(item.path)
                durations.add(item.duration)
                default.append("_" + item.displayName)
            }
            // The tracks sit in the controller in reverse order, and getVolumeValues reads them by
            // child index, so the paths follow that order to keep each volume with its own track.
            paths.reverse()
            // With durations 3000 and 5000, the longest tab passes 5000 to ResultLauncher and the
            // shortest tab passes 3000.
            val longest = findViewById<RadioGroup>(ViewIds.duration_view).checkedRadioButtonId == R.id.longest
            showDialogIfAlive(
                SaveFileDialog(
                    true, this@MixerActivity, default.toString(), ResultLauncher(
                        this@MixerActivity, paths, longest,
                        if (longest) durations.maxOrNull() else durations.minOrNull()
                    )
                )
            )
        }
        val controller = findViewById<MixerController>(ViewIds.mixer_controller)
        controller.switchBox = findViewById(ViewIds.switcher)
        // maxDuration only grows here, ending at the longest track's duration, which ProgressTask
        // uses as its divisor.
        val views: List<MixerTrackView> = selected.map { item ->
            MixerTrackView(controller.context, controller, item).apply {
                val duration = item.duration
                if (duration > controller.maxDuration) controller.maxDuration = duration
            }
        }
        views.forEach { view ->
            view.refreshViews()
            // Inserting each view at index 0 leaves the first selected entry as the last child.
            controller.addView(view, 0)
        }
        styleTab(findViewById(ViewIds.shortest), true)
        styleTab(findViewById(ViewIds.longest), false)
        findViewById<CheckBox>(ViewIds.switcher).setOnCheckedChangeListener { _, isChecked ->
            setKeepScreenOn(this@MixerActivity, isChecked)
            findViewById<PlayWaveView>(ViewIds.play_wave).visibility = if (isChecked) View.VISIBLE else View.GONE
            if (isChecked) {
                findViewById<MixerController>(ViewIds.mixer_controller).refreshProgress()
            } else {
                val controller = findViewById<MixerController>(ViewIds.mixer_controller)
                controller.children.forEach { child ->
                    if (child is MixerTrackView) {
                        if (child.playback.isPlaying() == true) child.playback.stop()
                    }
                    controller.removeCallbacks(controller.progressTask)
                    controller.setProgressFraction(0F)
                }
            }
        }
        // Any tab change rewinds every player and the cursor to the start, then makes the track
        // whose tag equals the checked id the activeItem that ProgressTask follows.
        findViewById<RadioGroup>(ViewIds.duration_view).setOnCheckedChangeListener { _, checkedId ->
            val controller = findViewById<MixerController>(ViewIds.mixer_controller)
            controller.cursor.setProgress(0F)
            controller.children.forEach { child ->
                if (child is MixerTrackView) {
                    child.playback.player?.seekTo(0)
                    if (child.tag == checkedId) controller.activeItem = child
                }
            }
            // Restarts playback from the rewound position only when the switcher is on.
            if (controller.switchBox?.isChecked == true) controller.refreshProgress()
        }
        // Checking a tab at startup fires the listener above, so activeItem is set before the
        // first play.
        findViewById<RadioGroup>(ViewIds.duration_view).check(R.id.shortest)
    }

    /**
     * GradientDrawable radii come as x,y pairs for the top-left, top-right, bottom-right and
     * bottom-left corners. The shortest tab rounds only its left corners and the longest only its
     * right ones, so the two tabs read as one joined control.
     */
    private fun styleTab(button: RadioButton, shortest: Boolean) {
        val radius = dpToPxFloat(2F)
        val mask = GradientDrawable().apply {
            cornerRadii = if (shortest) floatArrayOf(
                radius,
                radius,
                0F,
                0F,
                0F,
                0F,
                radius,
                radius
            ) else floatArrayOf(0F, 0F, radius, radius, radius, radius, 0F, 0F)
        }
        button.background = createRippleDrawable(getColorCompat(R.color.colorPrimary), Color.WHITE, mask = mask)
        val primary = getColorCompat(R.color.colorWhite99)
        val accent = getColorCompat(R.color.colorAccent)
        // States are matched in order, so the checked state gets the accent colour and the pressed
        // state gets the accent at half its alpha (255 becomes 127). The trailing 0 entry acts as
        // the default that gives every other state the primary colour.
        button.setTextColor(
            createColorStateList(
                intArrayOf(accent, withAlpha(accent, Color.alpha(accent) shr 1), primary),
                intArrayOf(android.R.attr.state_checked, android.R.attr.state_pressed, 0)
            )
        )
    }
}
