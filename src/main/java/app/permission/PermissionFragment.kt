/*
 * Routes runtime-permission requests and activity-for-result launches through a headless fragment,
 * pairing each with a callback stored under a request code from a per-kind counter. The start
 * methods register the callback and then call the fragment API. The matching result override looks
 * the callback up, invokes it and removes it. Retaining the instance keeps pending callbacks
 * across activity recreation, and onDestroy drops any still waiting.
 */
package app.permission

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.SparseArray
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.android.util.CommonUtils
import kotlinx.coroutines.Job
import java.util.concurrent.atomic.AtomicInteger

class PermissionFragment : Fragment() {

    /**
     * Each kind has its own counter starting at 100, so a permission code and an activity code may
     * be equal; they are kept in separate arrays and never meet.
     */
    private val permissionRequestCodes = AtomicInteger(100)
    private val pendingPermissionCallbacks = SparseArray<(result: Int) -> Unit>()

    private val activityRequestCodes = AtomicInteger(100)
    private val pendingActivityResults = SparseArray<(code: Int, data: Intent?) -> Unit>()

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // 0: all granted, -1: denied but a rationale may be shown, -2: denied without rationale,
        // -3: interrupted (empty results), as when the rationale is declined
        val denyCode = if (grantResults.isEmpty()) -3 else if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) 0 else {
            // A permission the system would still explain yields -1. With the fragment detached
            // the lookup counts as false, so the result falls to -2.
            if (permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity ?: return@any false, it) }) -1 else -2
        }
        // A code with no entry, such as one cleared by onDestroy, is ignored.
        pendingPermissionCallbacks[requestCode]?.run {
            this(denyCode)
            pendingPermissionCallbacks.remove(requestCode)
        }
    }

    @Suppress("DEPRECATION")
    fun startRequestPermissions(
        activity: FragmentActivity,
        rationale: String?,
        permissions: Array<String>,
        onResult: (result: Int) -> Unit
    ): Job {
        return CommonUtils.launchInLifecycle(activity) {
            if (activity.requestRationale(rationale)) {
                // andIncrement returns the old value, so the first request uses 100 and the next
                // 101.
                val requestCode = permissionRequestCodes.andIncrement
                pendingPermissionCallbacks.put(requestCode, onResult)
                requestPermissions(permissions, requestCode)
            } else onResult(-3)
        }
    }

    fun request(activity: FragmentActivity, rationale: String?, permissions: Array<String>, onResult: (result: Int) -> Unit): Job =
        startRequestPermissions(activity, rationale, permissions, onResult)

    /** Starts [intent] for a result that is handed to [onResult]; request codes start at 100. */
    @Suppress("DEPRECATION")
    fun startActivityForResultSafe(intent: Intent, options: Bundle?, onResult: (code: Int, data: Intent?) -> Unit) {
        val requestCode = activityRequestCodes.andIncrement
        pendingActivityResults.put(requestCode, onResult)
        // The callback is registered before the launch; if the launch throws, the entry is removed
        // so no callback waits for a result that cannot come.
        try {
            startActivityForResult(intent, requestCode, options)
        } catch (e: Exception) {
            pendingActivityResults.remove(requestCode)
            throw e
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        pendingActivityResults[requestCode]?.run {
            this(resultCode, data)
            pendingActivityResults.remove(requestCode)
        }
    }

    @Suppress("DEPRECATION")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeping the instance across activity recreation keeps both callback arrays, so a result
        // arriving after a rotation still finds its callback.
        retainInstance = true
    }

    override fun onDestroy() {
        pendingPermissionCallbacks.clear()
        pendingActivityResults.clear()
        super.onDestroy()
    }
}
