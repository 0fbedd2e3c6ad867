/*
 * Each function here holds no state and passes its receiver or arguments straight to the
 * CommonUtils method of the same purpose, so threading, lifecycle and context rules come from
 * there. NewInstance is the only part with logic of its own: it picks a public constructor by
 * argument count and runtime types. Some names are aliases that reach one helper, such as getColor
 * and resolveColor, or setCompoundDrawables and setTextDrawables.
 */
package app.android.util

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import java.io.File
import kotlin.coroutines.CoroutineContext

// Kotlin top-level and extension forms of the CommonUtils helpers.

/** Builds objects by reflection through the public constructor that takes the given arguments. */
object NewInstance {
    /**
     * Returns the result of the first constructor from Class.constructors whose parameter count
     * matches and whose every parameter accepts the argument at its index, or null when none does;
     * exceptions thrown by the constructor propagate.
     */
    @JvmStatic
    fun construct(type: Class<*>, args: List<Any>): Any? = type.constructors.firstOrNull { constructor ->
        constructor.parameterTypes.size == args.size &&
                constructor.parameterTypes.withIndex().all { (i, p) -> javaObjectType(p).isInstance(args[i]) }
    }?.newInstance(*args.toTypedArray())

    /**
     * Boxes primitive parameter types so isInstance can match boxed arguments; for example an Int
     * 3 fits an int parameter.
     */
    private fun javaObjectType(type: Class<*>): Class<*> = if (type.isPrimitive) type.kotlin.javaObjectType else type
}

fun View.getFragmentActivity(): FragmentActivity? = CommonUtils.getFragmentActivity(this)

/**
 * Renamed for Java because this extension and the top-level findActivityFromView below would
 * otherwise compile to the same static signature.
 */
@JvmName("findActivityOfView")
fun View.findActivityFromView(): Activity? = CommonUtils.findActivityFromView(this)

fun findActivityFromView(view: View?): Activity? = CommonUtils.findActivityFromView(view)

fun LifecycleOwner.launchInLifecycle(context: CoroutineContext? = null, block: suspend CoroutineScope.() -> Unit): Job =
    CommonUtils.launchInLifecycle(this, context, block)

fun <T> LifecycleOwner.asyncInLifecycle(block: suspend CoroutineScope.() -> T): Deferred<T> = CommonUtils.asyncIn(this, block)

fun File.deleteFile(): Boolean = CommonUtils.deleteFile(this)

/**
 * The receiver is a string resource id; with no args the string is returned unformatted.
 */
fun Int.getStringFormat(vararg args: Any?): String = CommonUtils.getString(this, *args)

fun TextView.setCompoundDrawables(left: Drawable? = null, top: Drawable? = null, right: Drawable? = null, bottom: Drawable? = null) =
    CommonUtils.setCompoundDrawables(this, left, top, right, bottom)

fun TextView.setTextDrawables(left: Drawable? = null, top: Drawable? = null, right: Drawable? = null, bottom: Drawable? = null) =
    CommonUtils.setCompoundDrawables(this, left, top, right, bottom)

/**
 * onDumpResult gets true only for OK and false for every other close, once; the result is null
 * when the activity is no longer alive.
 */
fun showAlertDialog(activity: Activity, message: String?, title: String? = null, cancelable: Boolean = true, onDumpResult: (Boolean) -> Any?) =
    CommonUtils.showAlertDialog(activity, message, title, cancelable, onDumpResult)

fun getAppName(packageName: String? = null): String? = CommonUtils.getAppName(packageName)

fun isAppInstalled(packageName: String): Boolean = CommonUtils.isAppInstalled(packageName)

fun runIf(condition: Boolean, action: () -> Any?) = CommonUtils.runIf(condition, action)

fun showToast(text: CharSequence?) = CommonUtils.showToast(text)

fun showOperationFailure() = CommonUtils.showOperationFailure()

fun createPressedRippleDrawable(pressedColor: Int, normalColor: Int = Color.TRANSPARENT, radius: Int = 0, drawable: Drawable? = null): Drawable =
    CommonUtils.createPressedRippleDrawable(pressedColor, normalColor, radius, drawable)

fun darkenColor(color: Int, factor: Float): Int = CommonUtils.darkenColor(color, factor)

fun lightenColor(color: Int, fraction: Float): Int = CommonUtils.lightenColor(color, fraction)

fun getColor(res: Int): Int = CommonUtils.getColor(res)

fun resolveColor(res: Int): Int = CommonUtils.getColor(res)

fun getDrawable(res: Int): Drawable = CommonUtils.getDrawable(res)

fun tintDrawable(drawable: Drawable, color: Int): Drawable = CommonUtils.tintDrawable(drawable, color)

fun Activity.setKeepScreenOn(keepOn: Boolean) = CommonUtils.setKeepScreenOn(this, keepOn)

/**
 * Rounds to whole pixels, e.g. 3 dp at density 2.75 is 8.25, giving 8.
 */
fun Int.dpToPx(): Int = CommonUtils.dpToPx(this)

val Int.dpToPx: Int
    get() = CommonUtils.dpToPx(this)

/**
 * Not rounded: 3f at density 2.75 stays 8.25f.
 */
val Float.dpToPx: Float
    get() = CommonUtils.dpToPxFloat(this)
