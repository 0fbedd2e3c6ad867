/*
 * Every function except lazyUnsafe forwards to a CommonUtils method. The Kotlin side adds only
 * receivers and default arguments and keeps no state of its own.
 */
package common.android.util

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import app.android.util.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// Kotlin top-level forms of the CommonUtils helpers that the contacts-ringtone screen uses.

fun adjustToolbarForInput(toolbar: Toolbar?) = CommonUtils.adjustToolbarForInput(toolbar)

fun dpToPx(dp: Int): Int = CommonUtils.dpToPx(dp)

fun dpToPxFloat(dp: Float): Float = CommonUtils.dpToPxFloat(dp)

/**
 * The receiver is passed as the lifecycle owner, and the second CommonUtils argument is always
 * null here.
 */
fun LifecycleOwner.launchInLifecycle(block: suspend CoroutineScope.() -> Unit): Job = CommonUtils.launchInLifecycle(this, null, block)

/**
 * Locking is whatever CommonUtils.lazy chooses, unlike lazyUnsafe, which uses
 * LazyThreadSafetyMode.NONE.
 */
fun <T> lazyDefault(initializer: () -> T): Lazy<T> = CommonUtils.lazy(initializer)

/** A lazy value without locking, for values only touched on one thread. */
fun <T> lazyUnsafe(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

/**
 * Each side defaults to null, so a call naming only left passes null for top, right and bottom.
 */
fun TextView.setDrawables(left: Drawable? = null, top: Drawable? = null, right: Drawable? = null, bottom: Drawable? = null) =
    CommonUtils.setCompoundDrawables(this, left, top, right, bottom)

fun setupSearchView(toolbar: Toolbar, updates: (String) -> Any?, openOrClose: (Boolean) -> Any?) =
    CommonUtils.setupSearchView(toolbar, updates, openOrClose)
