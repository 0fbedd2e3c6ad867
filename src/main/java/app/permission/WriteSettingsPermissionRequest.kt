/*
 * Sends the user to the system write-settings screen for this package once
 * activity.requestRationale returns true, and reports through callbacks whether writing is
 * allowed. A declined rationale gives onDenied -3. The class wraps the same flow as a coroutine
 * body whose result is a single Boolean.
 */
package app.permission

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import app.android.util.CommonUtils
import kotlinx.coroutines.CoroutineScope

fun withWriteSettingsPermission(activity: FragmentActivity, rationale: String?,
    onGranted: (sync: Boolean) -> Unit, onDenied: ((denyCode: Int) -> Unit)? = null) {
    CommonUtils.launchInLifecycle(activity) {
        if (!activity.requestRationale(rationale)) {
            onDenied?.invoke(-3)
            return@launchInLifecycle
        }
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:${activity.packageName}"))
        if (!CommonUtils.isIntentResolvable(intent)) {
            onGranted(false)
            return@launchInLifecycle
        }
        // The result code is ignored; canWrite decides. When refused, a non-null onDenied returns
        // Unit after getting -3, while a null one makes the expression null and shows the failure
        // message.
        CommonUtils.startActivityForResultSafe(activity, intent) { _, _ ->
            if (Settings.System.canWrite(activity)) onGranted(true) else if (onDenied?.invoke(-3) == null) { CommonUtils.showOperationFailure() }
        }
    }
}

/**
 * The write-settings request as a coroutine body: [onResult] gets true once the permission is held
 * and false when it is refused or cannot be asked for.
 */
class WriteSettingsPermissionRequest(
    private val activity: FragmentActivity,
    private val rationale: String?,
    private val onResult: (granted: Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * onResult serves as onGranted, so it receives the sync flag, which is false when no settings
     * screen resolves; scope is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        withWriteSettingsPermission(activity, rationale, onResult) { onResult(false) }
}
