package app.permission

import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Kotlin top-level forms of the app.permission statics.

fun getCurrentTimeMillis(): Long = AppUtils.getCurrentTimeMillis()

fun getScreenWidth(): Int = AppUtils.getScreenWidth()

fun postRunnable(runnable: Runnable): Boolean = HandlerHelper.postRunnable(runnable)

fun postRunnableDelayed(runnable: Runnable, delayMillis: Long): Boolean = HandlerHelper.postRunnableDelayed(runnable, delayMillis)

fun removeRunnable(runnable: Runnable) = HandlerHelper.removeRunnable(runnable)

/** Asks for the storage permissions (after [rationale], when given) and runs [action] once they are held. */
fun FragmentActivity.requestStoragePermissionsDefaults(rationale: String?, onResult: ((Int) -> Unit)? = null, action: () -> Unit) =
    PermissionHelper.requestPermissions(this, PermissionHelper.STORAGE_PERMISSIONS, rationale, onResult, action)

/** Shows the rationale dialog; true when the user agreed (at once when [message] is empty). */
suspend fun FragmentActivity.requestRationale(message: String?): Boolean =
    suspendCoroutineUninterceptedOrReturn { PermissionHelper.requestRationale(this, message, it) }
