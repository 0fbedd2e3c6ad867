/*
 * Asks for a file name and, optionally, an output format and bitrate, then reports the choice
 * through saveCallback. onCreate builds the layout and keyboard behaviour, and show fills in the
 * name once the views exist. onClick dismisses the dialog and either reports a cancel or, after a
 * storage-permission request, sanitizes the name and reads both radio groups.
 */
package app.result

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentActivity
import app.launch.ViewIds
import app.ads.SaveFileLoadAction
import app.ads.SaveFileShowAction
import app.android.util.CommonUtils
import app.audio.util.runWhenIdle
import app.base.appContext
import app.billing.ui.BillingManager
import app.permission.requestStoragePermissionsDefaults
import inmix.voice.master.R
import kotlin.math.min

/**
 * saveCallback receives the title, the mp3 flag and the bitrate; a null title means the dialog was
 * cancelled.
 */
internal class SaveFileDialog(
        private val showFormatOptions: Boolean,
        private val hostContext: FragmentActivity,
        private val defaultName: String,
        private val saveCallback: (String?, Boolean?, String?) -> Unit) : AlertDialog(hostContext, 0), View.OnClickListener {

    /**
     * The ad is loaded and shown only for non-pro users, and only when format options
     * are visible.
     */
    private val showTip = !BillingManager.isUserPro() && showFormatOptions

    // The views of this dialog's layout: a missing one is null and fails where it is used
    @Suppress("UNCHECKED_CAST")
    override fun <T : View?> findViewById(id: Int): T = super.findViewById<View>(id) as T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing this flag lets the name field work with the soft keyboard.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        if (!showFormatOptions) {
            // Without format options only the name is asked for, so the keyboard is forced open.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_save_file)
        findViewById<Button>(ViewIds.cancel).setOnClickListener(this)
        findViewById<Button>(ViewIds.confirm).setOnClickListener(this)
        if (showTip) {
            loadSaveFileAd(action = SaveFileLoadAction.instance)
        }
        if (!showFormatOptions) {
            // Hidden groups are still read on confirm, so their current checked state is what gets
            // passed.
            findViewById<LinearLayout>(ViewIds.format).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.bitrate).visibility = View.GONE
        }
    }

    override fun show() {
        // The views exist only after super.show has run onCreate, so the name is filled in
        // afterwards.
        super.show()
        val newName = defaultName
        findViewById<AppCompatEditText>(ViewIds.file_alias).setText(newName)
        // Puts the cursor at the end of the name; min keeps it within the text the field actually
        // holds.
        findViewById<AppCompatEditText>(ViewIds.file_alias).setSelection(min(newName.length, findViewById<AppCompatEditText>(ViewIds.file_alias).length()))
        findViewById<AppCompatEditText>(ViewIds.file_alias).requestFocus()
    }

    override fun onClick(v: View?) {
        dismiss()
        val button = findViewById<AppCompatEditText>(ViewIds.file_alias)
        button.clearFocus()
        val manager = appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (manager != null && manager.isActive) {
            manager.hideSoftInputFromWindow(button.windowToken, 0)
        }
        // Only the confirm id takes the save path; any other click reports a null title with mp3
        // and 128k.
        if (v != null && v.id == R.id.confirm) {
            // The name is trimmed and falls back to defaultName when the text is null, and each
            // run of invalid characters becomes one underscore. When no bitrate is checked, the
            // button lookup is null and 128k is used.
            hostContext.requestStoragePermissionsDefaults(
                    CommonUtils.getString(R.string.storage_permission_hint),
                    action = {
                        var title = findViewById<AppCompatEditText>(ViewIds.file_alias).text?.toString()?.trim() ?: defaultName
                        title = INVALID_FILENAME_PATTERN.replace(title, "_")
                        if (title.length > 100) {
                            // Names over 100 characters keep their first and last 50 around an
                            // ellipsis, so 130 characters become 50 + 3 + 50 = 103.
                            val len = title.length
                            title = title.substring(0, 50) + "..." + title.substring(len - 50)
                        }
                        val formatGroup = findViewById<LinearLayout>(ViewIds.format).getChildAt(1) as RadioGroup
                        val isMp3 = formatGroup.checkedRadioButtonId == R.id.format_mp3
                        val bitrateGroup = findViewById<LinearLayout>(ViewIds.bitrate).getChildAt(1) as RadioGroup
                        val bitrateButton = findViewById<RadioButton>(bitrateGroup.checkedRadioButtonId)
                        saveCallback(title, isMp3, bitrateButton?.text?.toString() ?: "128k")
                        if (showTip) {
                            // The ad is shown only after the callback, deferred through
                            // runWhenIdle.
                            runWhenIdle(false) { SaveFileShowAction.instance() }
                        }
                    })
        } else {
            saveCallback(null, true, "128k")
        }
    }

    companion object {
        /**
         * Matches runs of backslash, slash, double quote, colon, asterisk, pipe and angle
         * brackets, so "a//b:c" becomes "a_b_c".
         */
        private val INVALID_FILENAME_PATTERN = Regex("[\\\\/\":*|<>]+")
    }
}

// Preloads the save-file ad when the main thread is idle
private fun loadSaveFileAd(action: () -> Any?) = runWhenIdle { action() }
