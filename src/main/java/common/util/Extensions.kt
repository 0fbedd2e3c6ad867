/*
 * Each function forwards unchanged to one CommonUtils method, so behaviour, threading and failure
 * cases are those of CommonUtils. The Kotlin side adds only default arguments and the
 * LifecycleOwner receiver, and none of these functions keeps state.
 */
package common.util

import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import app.android.util.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// Kotlin top-level forms of the CommonUtils helpers that the mixer screen uses.

fun addMenuItem(toolbar: Toolbar, title: Int, icon: Drawable?, itemId: Int? = null, onClick: (MenuItem) -> Any?): MenuItem =
    CommonUtils.addMenuItem(toolbar, title, icon, itemId, onClick)

fun createColorStateList(colors: IntArray, states: IntArray): ColorStateList = CommonUtils.createColorStateList(colors, states)

/**
 * Leaving out checkedColor passes normalColor for it as well, e.g. createRippleDrawable(white,
 * grey) hands CommonUtils white twice, with radius 0 and a null mask.
 */
fun createRippleDrawable(normalColor: Int, rippleColor: Int, checkedColor: Int = normalColor, radius: Int = 0, mask: Drawable? = null): Drawable =
    CommonUtils.createRippleDrawable(normalColor, rippleColor, checkedColor, radius, mask)

/**
 * Same as common.android.util.dpToPx; both forward to CommonUtils.dpToPx.
 */
fun dpToPx(dp: Int): Int = CommonUtils.dpToPx(dp)

fun dpToPxFloat(dp: Float): Float = CommonUtils.dpToPxFloat(dp)

fun getColorCompat(res: Int): Int = CommonUtils.getColor(res)

/**
 * As in the common.android.util form, the receiver becomes the owner and the second argument is
 * null.
 */
fun LifecycleOwner.launchInLifecycle(block: suspend CoroutineScope.() -> Unit): Job = CommonUtils.launchInLifecycle(this, null, block)

fun lightenColor(color: Int, fraction: Float): Int = CommonUtils.lightenColor(color, fraction)

fun setKeepScreenOn(activity: Activity?, keepOn: Boolean) = CommonUtils.setKeepScreenOn(activity, keepOn)

/**
 * Called with only activity, message and onResult, it passes a null title and cancelable true.
 */
fun showAlertDialog(activity: Activity, message: String?, title: String? = null, cancelable: Boolean = true, onResult: (Boolean) -> Any?) =
    CommonUtils.showAlertDialog(activity, message, title, cancelable, onResult)

fun showDialogIfAlive(dialog: Dialog?): Boolean = CommonUtils.showDialogIfAlive(dialog)

fun withAlpha(color: Int, alpha: Int): Int = CommonUtils.withAlpha(color, alpha)
