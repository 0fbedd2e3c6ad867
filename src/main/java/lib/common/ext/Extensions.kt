/*
 * Kotlin top-level functions and LifecycleOwner extensions that forward to the CommonUtils
 * helpers. Nearly all of them pass their arguments through unchanged. The two exceptions are
 * setupSearchView, which skips the call for a null toolbar, and launchInLifecycle, which adds a
 * fixed null second argument.
 */
package lib.common.ext

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import app.android.util.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

// Kotlin top-level forms of the CommonUtils helpers that the multi-picker screen uses.

fun <T> LifecycleOwner.asyncInLifecycle(block: suspend CoroutineScope.() -> T): Deferred<T> = CommonUtils.asyncIn(this, block)

fun dpToPxFloat(dp: Float): Float = CommonUtils.dpToPxFloat(dp)

/**
 * The vararg is spread with * so that CommonUtils receives the individual format arguments rather
 * than one array.
 */
fun getStringFormat(res: Int, vararg args: Any?): String = CommonUtils.getString(res, *args)

fun hideSearchView(toolbar: Toolbar): Boolean = CommonUtils.hideSearchView(toolbar)

fun LifecycleOwner.launchInLifecycle(block: suspend CoroutineScope.() -> Unit): Job = CommonUtils.launchInLifecycle(this, null, block)

fun resolveColor(res: Int): Int = CommonUtils.getColor(res)

fun setupSearchView(toolbar: Toolbar?, updates: (String) -> Any?, openOrClose: (Boolean) -> Any?) {
    // A null toolbar makes the call a no-op. The Toolbar extension below always passes a non-null
    // receiver, so it never hits that case.
    if (toolbar != null) CommonUtils.setupSearchView(toolbar, updates, openOrClose)
}

fun showToast(text: CharSequence?) = CommonUtils.showToast(text)

// As a toolbar extension, as the sounds screen calls it
@JvmName("setupSearchViewOf")
fun Toolbar.setupSearchView(updates: (String) -> Any?, openOrClose: (Boolean) -> Any?) = setupSearchView(this, updates, openOrClose)
