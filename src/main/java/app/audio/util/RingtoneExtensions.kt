/*
 * Top-level helpers for an audio app: permission gates for write-settings and contacts that run a
 * callback only once access is confirmed, media-store publishing of file uris through the media
 * scanner, metadata and file-name lookups, and small UI helpers for dialogs, toasts and empty
 * views. Several of them chain together. setAsRingtone goes through ensureWriteSettings before it
 * builds a RingtoneSetter. shareAudio first suspends on publishAudioFile, which waits for the
 * scanMediaFile callback, and only then builds the share chooser. Several lookups rethrow their
 * exception when isDebuggable() is true and otherwise return null or false.
 */
package app.audio.util

import android.app.AppOpsManager
import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.media.MediaScannerConnection.OnScanCompletedListener
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.MessageQueue
import android.os.Parcelable
import android.os.Process
import android.provider.Settings
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.net.toFile
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.android.util.CommonUtils
import app.android.util.CommonUtils.setDrawables
import app.android.util.CommonUtils.showAlertDialog
import app.android.util.CommonUtils.showConfirmDialog
import app.android.util.CommonUtils.startActivityForResultSafe
import app.base.appContext
import app.base.isDebuggable
import app.billing.isUserPro
import app.main.UiFlags
import app.permission.PermissionCallback
import app.permission.PermissionHelper
import app.permission.ScreenUtils
import app.permission.WriteSettingsPermissionRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import inmix.voice.master.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.ArrayList
import kotlin.coroutines.resume

/** Extension helpers for ringtone & permission flows. */

/** Sample rates. */
val sampleRates: IntArray = intArrayOf(16000, 22050, 44100, 48000, 11025, 8000)

/** Requests the write-settings permission, then runs [onGranted]. */
fun FragmentActivity.ensureWriteSettings(onGranted: () -> Unit) {
    // Both the already-granted path and the request's answer go through this one lambda: granted
    // runs onGranted, and refused shows the CommonUtils failure toast without setting
    // UiFlags.adShown.
    val onResult: (Boolean) -> Unit = { granted ->
        if (granted) {
            onGranted()
        } else {
            CommonUtils.showOperationFailure()
        }
    }
    // Below M there is no runtime write-settings check, so access counts as granted at once; from
    // M on, Settings.System.canWrite decides whether a request is needed.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this)) {
        onResult(true)
    } else {
        // The request is tied to this activity's lifecycle, shows the settings hint as its
        // rationale and reports back through onResult.
        CommonUtils.launchInLifecycle(
            this,
            WriteSettingsPermissionRequest(
                this,
                getString(R.string.settings_permission_hint),
                onResult
            )
        )
    }
}

/** Shows a "no data" text as the adapter's empty view. */
fun BaseQuickAdapter<*, *>.showEmptyView(activity: FragmentActivity) {
    val view = TextView(activity)
    view.text = CommonUtils.getString(R.string.no_data)
    view.setDrawables(top = CommonUtils.getDrawable(R.drawable.ic_no_data_48dp))
    view.compoundDrawablePadding = CommonUtils.dpToPx(8)
    view.textSize = 14f
    // -1 as an ARGB int is opaque white.
    view.setTextColor(-1)
    setEmptyView(view)
    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both sizes, and the third argument is the
    // gravity; the params are applied after setEmptyView has taken the view.
    view.layoutParams = FrameLayout.LayoutParams(-2, -2, 17)
}

/**
 * Scans a file uri into the media store, marks it usable as ringtone, notification,
 * alarm and music, and returns the media uri. Other uris are returned unchanged.
 */
suspend fun publishAudioFile(uri: Uri): Uri? = suspendCancellableCoroutine { continuation ->
    if (isFileUri(uri)) {
        // The coroutine stays suspended until the scanner calls back, and the media uri it
        // reports, which may be null, is the value it resumes with.
        uri.path?.let { filePath ->
            scanMediaFile(filePath) { _, mediaUri ->
                if (mediaUri != null) {
                    // The four flags are written before resume, so the caller gets a media uri
                    // whose ringtone, notification, alarm and music flags are already set.
                    val contentValues = ContentValues()
                    contentValues.put("is_ringtone", true)
                    contentValues.put("is_notification", true)
                    contentValues.put("is_alarm", true)
                    contentValues.put("is_music", true)
                    appContext.contentResolver.update(mediaUri, contentValues, null, null)
                }
                continuation.resume(mediaUri)
            }
        }
    } else {
        // Uris with any other scheme, such as content uris, are returned without scanning.
        continuation.resume(uri)
    }
}

/** Default ringtone uri. */
fun getDefaultRingtoneUri(type: Int): Uri? {
    // The user's current default for type is tried first; if it is unset,
    // RingtoneManager.getDefaultUri supplies the generic default uri for that type.
    return try {
        RingtoneManager.getActualDefaultRingtoneUri(appContext, type)
            ?: RingtoneManager.getDefaultUri(type)
    } catch (e: Exception) {
        if (isDebuggable()) throw e
        null
    }
}

/** Shows the failure toast and sets [UiFlags.adShown]. */
fun showOperationFailure() {
    CommonUtils.showOperationFailure()
    // Unlike CommonUtils.showOperationFailure, this also sets UiFlags.adShown; the unqualified
    // calls in shareAudio and setAsRingtone resolve to this function.
    UiFlags.adShown = true
}

/** Extension of the file name behind [uri], or `null`. */
fun getFileExtension(uri: Uri?): String? {
    // A null uri throws NullPointerException instead of returning null.
    if (uri == null) {
        throw NullPointerException()
    }
    // File uris are wrapped straight from their path; other uris go through
    // DocumentFile.fromSingleUri, and its name can come back null.
    val documentFile: DocumentFile? =
        if (isFileUri(uri)) {
            DocumentFile.fromFile(uri.toFile())
        } else {
            DocumentFile.fromSingleUri(appContext, uri)
        }
    val name = documentFile?.name
    // The text after the last dot is returned, for example "a.tar.gz" gives "gz". A name with no
    // dot gives null.
    return name?.takeIf { "." in it }?.substringAfterLast(".")
}

/** Operation failure dialog. */
fun FragmentActivity.showFailureDialog(msg: String = getString(R.string.operation_failure)) {
    // Confirming the dialog finishes the activity.
    showConfirmDialog(msg, onConfirm = { finish() })
}

/** Parses a JSON string. */
fun parseJson(str: String?): JSONObject? {
    return try {
        // A null or malformed string makes the constructor throw, and the catch turns that into
        // null.
        JSONObject(str)
    } catch (e: Exception) {
        isDebuggable()
        null
    }
}

/** Formats [milis] with the cached date format. */
fun formatDate(milis: Long): String {
    // Both formatters set the time on DateFormats.creationDate before formatting it, so each
    // result reflects only milis.
    val date = DateFormats.creationDate
    date.time = milis
    return DateFormats.dateFormat.format(date)
}

/** Formats [milis] with the cached time format. */
fun formatTime(milis: Long): String {
    val date = DateFormats.creationDate
    date.time = milis
    return DateFormats.timeFormat.format(date)
}

/** Selector drawable tinted with the accent color. */
fun createAccentDrawable(@DrawableRes drawable: Int): Drawable {
    return CommonUtils.createPressedRippleDrawable(
        -1,
        CommonUtils.getColor(R.color.colorAccent),
        drawable = CommonUtils.getDrawable(drawable)
    )
}

/** Scans media file. */
fun scanMediaFile(filePath: String, callback: (String, Uri?) -> Unit) {
    // A single path is scanned with "audio/mpeg" as its MIME type; the callback gets the scanned
    // path and the media uri, which is null if the scan produced none.
    MediaScannerConnection.scanFile(
        appContext,
        arrayOf(filePath),
        arrayOf("audio/mpeg"),
        OnScanCompletedListener { str, uri -> callback(str, uri) })
}

/** Whether [uri] has the `file` scheme. */
fun isFileUri(uri: Uri?): Boolean {
    if (uri == null) {
        throw NullPointerException()
    }
    // The comparison is exact and case-sensitive, so only a lowercase "file" scheme matches.
    return uri.scheme == "file"
}

/** Checks whether the screen is narrow (height/width ratio < 1.7). */
fun isNarrowScreen(): Boolean {
    // For example, 2340 by 1080 gives 2.17, which is not narrow, while 1920 by 1200 gives 1.6,
    // which is narrow.
    return (ScreenUtils.getScreenHeight()
        .toFloat() / ScreenUtils.getScreenWidth().toFloat()) < 1.7f
}

/** Audio duration string or `null`. */
fun getAudioDuration(uri: Uri?): String? {
    if (uri == null) {
        throw NullPointerException()
    }
    // If setDataSource throws, the retriever is null and so is the result; otherwise the duration
    // string, in milliseconds, is read and the retriever is released.
    val mediaMetadataRetriever = try {
        MediaMetadataRetriever().also { it.setDataSource(appContext, uri) }
    } catch (e: Exception) {
        isDebuggable()
        null
    }
    return mediaMetadataRetriever?.run { extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).also { release() } }
}

/** Audio title metadata or `null`. */
fun getAudioTitle(uri: Uri?): String? {
    if (uri == null) {
        throw NullPointerException()
    }
    // Same flow as getAudioDuration; the result is null when the file carries no title metadata.
    val mediaMetadataRetriever = try {
        MediaMetadataRetriever().also { it.setDataSource(appContext, uri) }
    } catch (e: Exception) {
        isDebuggable()
        null
    }
    return mediaMetadataRetriever?.run { extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE).also { release() } }
}

/** Requests the contacts permissions, then runs [onGranted]. */
fun FragmentActivity.ensureContactsPermission(onGranted: () -> Unit) {
    val rationale = getString(R.string.contacts_permission_hint)
    val permissions =
        PermissionHelper.CONTACTS_PERMISSIONS
    val callback = PermissionCallback(this, {
        onGranted()
    })
    // Granted runtime permissions are not enough on M and above: each permission's app-op must
    // also be unmapped or MODE_ALLOWED, and the first one that fails stops the loop.
    if (PermissionHelper.areAllGranted(permissions)) {
        var isAllGranted = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (permission in permissions) {
                var permissionGranted = true
                try {
                    // "appops" is the Context.APP_OPS_SERVICE name.
                    val appOpsManager = appContext.getSystemService("appops") as AppOpsManager
                    val op = AppOpsManager.permissionToOp(permission)
                    permissionGranted = op == null
                            || appOpsManager.checkOpNoThrow(
                        op, Process.myUid(),
                        appContext.packageName
                    ) == AppOpsManager.MODE_ALLOWED
                } catch (e: Exception) {
                    // an unreadable app-op counts as granted
                }
                if (!permissionGranted) {
                    isAllGranted = false
                    break
                }
            }
        }
        if (isAllGranted) {
            // When nothing needs requesting, the callback is invoked directly with 0 and the
            // assist fragment is skipped.
            callback(0)
            return
        }
    }
    // Reached when a runtime permission is missing or an app-op is not allowed; the request
    // reports to the same callback with the contacts hint as its rationale.
    CommonUtils.getAssistFragment(this).request(this, rationale, permissions, callback)
}

/**
 * Runs an operation either immediately or once the looper is idle, depending on [whenIdle].
 * Does nothing for pro users.
 */
@JvmOverloads
fun runWhenIdle(whenIdle: Boolean = true, operation: () -> Unit) {
    // Pro users never have the operation run, whether idle or immediate.
    if (!isUserPro()) {
        if (whenIdle) {
            // Looper.myQueue needs a looper on the calling thread; returning false removes the
            // handler, so the operation runs once, at that looper's next idle.
            Looper.myQueue().addIdleHandler(MessageQueue.IdleHandler {
                operation()
                false
            })
        } else {
            operation()
        }
    }
}

/** Shows the generic operation-success toast. */
fun showOperationSuccess() {
    CommonUtils.showToast(CommonUtils.getString(R.string.operation_success))
}

/** Pick a ringtone of type [pickType], pre-selecting [uri]. */
fun FragmentActivity.pickRingtone(
    pickType: Int,
    uri: Uri?,
    callback: (Int, Intent?) -> Unit
) {
    // The picker includes a default entry and no silent entry, and it pre-selects uri; the
    // callback receives the result code and the data intent.
    val intent = Intent("android.intent.action.RINGTONE_PICKER")
    intent.putExtra("android.intent.extra.ringtone.SHOW_DEFAULT", true)
    intent.putExtra("android.intent.extra.ringtone.SHOW_SILENT", false)
    intent.putExtra("android.intent.extra.ringtone.EXISTING_URI", uri)
    intent.putExtra("android.intent.extra.ringtone.TYPE", pickType)
    startActivityForResultSafe(
        intent, onResult = callback
    )
}

/** Resolves file info off-thread while a progress dialog is shown. */
fun FragmentActivity.queryUriInfo(uri: Uri?, callback: (Pair<File, String>?) -> Unit): Job {
    return CommonUtils.launchInLifecycle(this) {
        // A null uri reports null right away, without showing any dialog.
        if (uri == null) {
            callback(null)
            return@launchInLifecycle
        }
        val progressDialog = ProgressDialog(this@queryUriInfo, R.style.AlertDialogTheme)
        progressDialog.setMessage(getString(R.string.loading))
        progressDialog.setCanceledOnTouchOutside(false)
        // The dialog cannot be dismissed by the user, so it stays up until holder.hide() runs
        // after the IO work returns.
        progressDialog.setCancelable(false)
        val holder = DelayedShow(progressDialog)
        holder.show()
        val info =
            withContext(Dispatchers.IO) {
                // File resolution runs on the IO dispatcher; the callback runs back on the launch
                // context after it.
                CommonUtils.resolveFileFromUri(uri, true)
            }
        holder.hide()
        callback(info)
    }
}

/** Ensure write-settings permission, then set as ringtone. */
@JvmOverloads
fun FragmentActivity.setAsRingtone(
    uri: Uri?,
    checkRing: Boolean,
    type: Int,
    callback: (() -> Unit)? = null
) {
    // A null uri throws before any permission check.
    if (uri == null) {
        throw NullPointerException()
    }
    ensureWriteSettings {
        // The setter only runs after write-settings access is granted; with checkRing a confirm
        // dialog comes first, and declining it shows the failure toast and sets adShown.
        val onGranted: () -> Unit = {
            RingtoneSetter(RingtonePickerState(type, uri, callback)).invoke()
        }
        if (checkRing) {
            showAlertDialog(
                getString(R.string.set_ringtone_hint),
                listener = { b ->
                    if (b) {
                        onGranted()
                    } else {
                        showOperationFailure()
                    }
                }
            )
        } else {
            onGranted()
        }
    }
}

/** Share [uri] to other apps via an ACTION_SEND chooser. */
fun FragmentActivity.shareAudio(uri: Uri): Job {
    return CommonUtils.launchInLifecycle(this) {
        val publishedUri = publishAudioFile(uri)
        val intent = Intent("android.intent.action.SEND")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.type = (appContext.contentResolver.getType(uri)
            ?: "audio/*")
        intent.putExtra("android.intent.extra.STREAM", publishedUri)
        val intents: ArrayList<Intent> = ArrayList()
        val query = packageManager.queryIntentActivities(intent, 0)
        val targets: ArrayList<ResolveInfo> = ArrayList<ResolveInfo>()
        for (next in query) {
            // This app's own activities are left out of the targets.
            if (next?.activityInfo?.packageName != appContext.packageName) {
                targets.add(next)
            }
        }
        // Each target gets its own copy of the send intent with its component set explicitly.
        targets.forEach { resolveInfo ->
            val copy = Intent(intent)
            copy.setClassName(
                resolveInfo.activityInfo.packageName,
                resolveInfo.activityInfo.name
            )
            intents.add(copy)
        }
        if (intents.isNotEmpty()) {
            // The first explicit intent becomes the chooser's main target and the rest go in as
            // initial intents, so every target is listed; with no targets, the failure toast is
            // shown instead.
            val createChooser = Intent.createChooser(
                intents.removeAt(0),
                getString(R.string.share_to)
            )
            createChooser.putExtra(
                "android.intent.extra.INITIAL_INTENTS",
                intents.toTypedArray() as Array<out Parcelable?>
            )
            if (CommonUtils.isIntentResolvable(createChooser)) {
                startActivity(createChooser)
            } else {
                showOperationFailure()
            }
        } else {
            showOperationFailure()
        }
    }
}

/** Copies an input stream into [file], closing both streams. */
fun InputStream.copyStreamToFile(file: File): Long {
    // Both streams are closed by use even if copyTo throws; the return value is the number of
    // bytes copied with an 8192-byte buffer, and an existing file is overwritten.
    this.use { input ->
        val fileOutputStream = FileOutputStream(file)
        fileOutputStream.use { output ->
            return input.copyTo(output, 8192)
        }
    }
}

/** Set per-contact ringtone. */
fun setCustomRingtone(rowId: Uri?, uri: Uri?): Boolean {
    if (uri == null) {
        // This check sits outside the try, so a null uri always throws, even in release builds.
        throw NullPointerException()
    }
    val contentValues = ContentValues()
    // "custom_ringtone" is the contacts column for a per-contact ringtone, and it stores the uri
    // as a string.
    contentValues.put("custom_ringtone", uri.toString())
    return try {
        // A null rowId throws inside the try, so it follows the same debug/release path as a
        // failed update. Only an update that changes a row returns true.
        appContext.contentResolver.update(rowId!!, contentValues, null, null) > 0
    } catch (e: Exception) {
        if (isDebuggable()) throw e
        false
    }
}
