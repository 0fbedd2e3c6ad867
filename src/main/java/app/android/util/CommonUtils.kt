package app.android.util

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.base.appContext
import app.lifecycle.LifecycleListener
import app.permission.MenuItemClickAction
import app.permission.PermissionFragment
import inmix.voice.master.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.Closeable
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * Helpers over the application context and the Android, androidx and coroutine APIs. Java calls
 * them as statics, Kotlin as `CommonUtils.x(..)`, a few also as extensions of their first argument.
 */
object CommonUtils {

    private const val TAG = "CommonUtils"
    private const val ASSIST_FRAGMENT_TAG = "app.permission.PermissionFragment"

    // ---- resources ----

    @JvmStatic
    fun getString(res: Int, vararg args: Any?): String =
        if (args.isEmpty()) appContext.getString(res) else appContext.getString(res, *args)

    @JvmStatic
    fun getStringArray(res: Int): Array<String> = appContext.resources.getStringArray(res)

    /** Id of the resource [name] of [type] in the app's package, or 0. */
    @JvmStatic
    fun getResourceId(name: String, type: String): Int =
        appContext.resources.getIdentifier(name, type, appContext.packageName)

    @JvmStatic
    fun getColor(res: Int): Int = ContextCompat.getColor(appContext, res)

    @JvmStatic
    fun getDrawable(res: Int): Drawable = ContextCompat.getDrawable(appContext, res)
        ?: throw IllegalArgumentException("No drawable for $res")

    /** The font resource, or null when it cannot be loaded (callers then fall back to the default). */
    @JvmStatic
    fun getFont(res: Int): Typeface? = try {
        ResourcesCompat.getFont(appContext, res)
    } catch (e: Exception) {
        Log.w(TAG, "font $res not loaded", e)
        null
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPxFloat(dp.toFloat()).roundToInt()

    @JvmStatic
    fun dpToPxFloat(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, appContext.resources.displayMetrics)

    @JvmStatic
    fun spToPx(sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, appContext.resources.displayMetrics)

    @JvmStatic
    fun pxToDp(px: Int): Int = (px / appContext.resources.displayMetrics.density).roundToInt()

    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()

    /** Decodes a bitmap resource; drawables that are not bitmaps (vectors, shapes) are drawn instead. */
    @JvmStatic
    @JvmOverloads
    fun decodeBitmap(res: Int, options: BitmapFactory.Options? = null): Bitmap =
        BitmapFactory.decodeResource(appContext.resources, res, options) ?: getDrawable(res).toBitmap()

    /** The drawable drawn at its intrinsic size. */
    @JvmStatic
    fun toBitmap(drawable: Drawable): Bitmap = drawable.toBitmap()

    // ---- colours ----

    /** Mixes [fraction] of white into [color]; the alpha is kept. */
    @JvmStatic
    fun lightenColor(color: Int, fraction: Float): Int =
        ColorUtils.setAlphaComponent(ColorUtils.blendARGB(color, Color.WHITE, fraction), Color.alpha(color))

    /** Scales the brightness of [color] by [factor] (0.9 is slightly darker); the alpha is kept. */
    @JvmStatic
    fun darkenColor(color: Int, factor: Float): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] = (hsv[2] * factor).coerceIn(0f, 1f)
        return Color.HSVToColor(Color.alpha(color), hsv)
    }

    /** [color] made darker by [factor] (0.1 is 10% darker). */
    @JvmStatic
    fun tintColor(color: Int, factor: Float): Int = darkenColor(color, 1f - factor)

    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)

    /** One colour per state; a state of 0 matches every state (put it last). */
    @JvmStatic
    fun createColorStateList(colors: IntArray, states: IntArray): ColorStateList =
        ColorStateList(toStateSets(states), colors)

    private fun toStateSets(states: IntArray): Array<IntArray> =
        Array(states.size) { if (states[it] == 0) IntArray(0) else intArrayOf(states[it]) }

    // ---- drawables ----

    /** Tints [drawable] itself (mutated first) and returns it. */
    @JvmStatic
    fun tintDrawable(drawable: Drawable, color: Int): Drawable {
        drawable.mutate()
        drawable.setTint(color)
        return drawable
    }

    /** Sets the bounds to the intrinsic size scaled by [scale] (width) and [scaleY] (height). */
    @JvmStatic
    @JvmOverloads
    fun scaleBounds(drawable: Drawable, scale: Float, scaleY: Float = scale) {
        drawable.setBounds(0, 0, (drawable.intrinsicWidth * scale).toInt(), (drawable.intrinsicHeight * scaleY).toInt())
    }

    /**
     * A drawable that shows [normalColor] and turns [pressedColor] while pressed: a rounded colour
     * block of corner [radius] px, or, when [drawable] is given, that drawable tinted the same way.
     */
    @JvmStatic
    @JvmOverloads
    fun createPressedRippleDrawable(
        pressedColor: Int,
        normalColor: Int = Color.TRANSPARENT,
        radius: Int = 0,
        drawable: Drawable? = null
    ): Drawable {
        val tint = createColorStateList(intArrayOf(pressedColor, normalColor), intArrayOf(android.R.attr.state_pressed, 0))
        val content = drawable?.mutate() ?: GradientDrawable().apply { cornerRadius = radius.toFloat(); setColor(Color.WHITE) }
        content.setTintList(tint)
        return content
    }

    /**
     * A ripple of [rippleColor] over content coloured [normalColor] ([checkedColor] while checked).
     * The content is [mask] when given (its shape also bounds the ripple), else a block of corner
     * [radius] px.
     */
    @JvmStatic
    @JvmOverloads
    fun createRippleDrawable(
        normalColor: Int,
        rippleColor: Int,
        checkedColor: Int = normalColor,
        radius: Int = 0,
        mask: Drawable? = null
    ): Drawable {
        val content = mask?.mutate() ?: GradientDrawable().apply { cornerRadius = radius.toFloat(); setColor(Color.WHITE) }
        content.setTintList(createColorStateList(intArrayOf(checkedColor, normalColor), intArrayOf(android.R.attr.state_checked, 0)))
        return RippleDrawable(ColorStateList.valueOf(rippleColor), content, mask?.constantState?.newDrawable()?.mutate())
    }

    /** A block with corners of [radiusDp] dp in the colour resource [colorRes]. */
    @JvmStatic
    fun createRoundedBackground(radiusDp: Float, colorRes: Int): Drawable = GradientDrawable().apply {
        cornerRadius = dpToPxFloat(radiusDp)
        setColor(getColor(colorRes))
    }

    /** One drawable per state; a state of 0 matches every state (put it last). */
    @JvmStatic
    fun createStateList(drawables: Array<Drawable>, states: IntArray): StateListDrawable = StateListDrawable().apply {
        for (i in drawables.indices) addState(if (states[i] == 0) IntArray(0) else intArrayOf(states[i]), drawables[i])
    }

    // ---- views ----

    /** Sets the four compound drawables; one without bounds gets its intrinsic size. */
    @JvmStatic
    @JvmOverloads
    fun setCompoundDrawables(
        view: TextView,
        left: Drawable? = null,
        top: Drawable? = null,
        right: Drawable? = null,
        bottom: Drawable? = null
    ) {
        for (d in arrayOf(left, top, right, bottom)) {
            if (d != null && d.bounds.isEmpty) d.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
        }
        view.setCompoundDrawables(left, top, right, bottom)
    }

    @JvmName("setDrawablesOf")
    fun TextView.setDrawables(left: Drawable? = null, top: Drawable? = null, right: Drawable? = null, bottom: Drawable? = null) =
        setCompoundDrawables(this, left, top, right, bottom)

    /** Relative padding; a side not given keeps its current value. */
    @JvmStatic
    @JvmOverloads
    fun setPaddingOrDefault(
        view: View,
        start: Int = view.paddingStart,
        top: Int = view.paddingTop,
        end: Int = view.paddingEnd,
        bottom: Int = view.paddingBottom
    ) = view.setPaddingRelative(start, top, end, bottom)

    /** Removes [view] from [parent] (its own parent by default). */
    @JvmStatic
    @JvmOverloads
    fun removeFromParent(view: View, parent: ViewGroup? = view.parent as? ViewGroup) {
        parent?.removeView(view)
    }

    /** The activity behind the view's context, unwrapping ContextWrappers; null when there is none. */
    @JvmStatic
    fun findActivityFromView(view: View?): Activity? {
        var context = view?.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    @JvmStatic
    fun getFragmentActivity(view: View?): FragmentActivity? = findActivityFromView(view) as? FragmentActivity

    @JvmStatic
    fun isRtlLayout(view: View): Boolean = view.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /**
     * Of the native-ad asset views given in the order title, body, icon, media, action, the ones
     * that can be clicked: a view whose name appears in [adTag] (ignoring case) is left out.
     */
    @JvmStatic
    fun collectNativeAdViews(adTag: String?, vararg views: View?): List<View> {
        val names = arrayOf("title", "body", "icon", "media", "action")
        return views.withIndex().mapNotNull { (i, view) ->
            view?.takeUnless { adTag != null && i < names.size && adTag.contains(names[i], ignoreCase = true) }
        }
    }

    // ---- activities and windows ----

    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    @JvmStatic
    fun setKeepScreenOn(activity: Activity?, keepOn: Boolean) {
        val window = activity?.window ?: return
        if (keepOn) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /** Lets the window draw the system-bar backgrounds; with [translucentStatusBar] the status bar becomes transparent. */
    @JvmStatic
    fun initWindow(activity: Activity, translucentStatusBar: Boolean) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (translucentStatusBar) setStatusBarTransparent(activity, true)
    }

    /** A transparent status bar with the content laid out behind it, or the theme's colour back. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun setStatusBarTransparent(activity: Activity, transparent: Boolean) {
        val window = activity.window
        val layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (transparent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or layoutFlags
        } else {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and layoutFlags.inv()
        }
    }

    // ---- toolbar ----

    /** Adds an always-shown action to the toolbar's menu; a click calls [onClick] with the item. */
    @JvmStatic
    @JvmOverloads
    fun addMenuItem(toolbar: Toolbar, title: Int, icon: Drawable?, itemId: Int? = null, onClick: (MenuItem) -> Any?): MenuItem {
        val item = toolbar.menu.add(0, itemId ?: View.generateViewId(), 0, title)
        item.icon = icon
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        item.setOnMenuItemClickListener(MenuItemClickAction(onClick, item))
        return item
    }

    /**
     * Adds a collapsible search action: [updates] gets each query text, [openOrClose] true when the
     * search opens and false when it closes.
     */
    @JvmStatic
    fun setupSearchView(toolbar: Toolbar, updates: (String) -> Any?, openOrClose: (Boolean) -> Any?) {
        val searchView = SearchView(toolbar.context)
        val item = toolbar.menu.add(0, R.id.menu_search, 0, android.R.string.search_go)
        item.setIcon(android.R.drawable.ic_menu_search)
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
        item.actionView = searchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                updates(query.orEmpty())
                searchView.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                updates(newText.orEmpty())
                return true
            }
        })
        item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                openOrClose(true)
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                openOrClose(false)
                return true
            }
        })
    }

    /** Closes an open search; true when there was none to close (the caller may then leave). */
    @JvmStatic
    fun hideSearchView(toolbar: Toolbar): Boolean {
        val item = toolbar.menu.findItem(R.id.menu_search)
        if (item == null || !item.isActionViewExpanded) return true
        item.collapseActionView()
        return false
    }

    /** Keeps the keyboard of the toolbar's search field from resizing the screen. */
    @JvmStatic
    fun adjustToolbarForInput(toolbar: Toolbar?) {
        findActivityFromView(toolbar)?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
    }

    // ---- toasts and dialogs ----

    /** A short toast from the application context, posted to the main thread when called elsewhere. */
    @JvmStatic
    fun showToast(text: CharSequence?) {
        val show = Runnable { Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else Handler(Looper.getMainLooper()).post(show)
    }

    @JvmStatic
    fun showOperationFailure() = showToast(getString(R.string.operation_failure))

    /** Shows the dialog only while its activity is alive; returns whether it was shown. */
    @JvmStatic
    fun showDialogIfAlive(dialog: Dialog?): Boolean {
        if (dialog == null) return false
        val owner = generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity }
        if (owner != null && !isActivityAlive(owner as Activity)) return false
        dialog.show()
        return true
    }

    /**
     * OK / Cancel question; [listener] gets true for OK and false for Cancel or any other way the
     * dialog closes, exactly once.
     */
    @JvmStatic
    @JvmOverloads
    fun showAlertDialog(
        activity: Activity,
        message: String?,
        title: String? = null,
        cancelable: Boolean = true,
        listener: (Boolean) -> Any?
    ): Dialog? {
        var answered = false
        val answer = { ok: Boolean -> if (!answered) { answered = true; listener(ok) } }
        val dialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok) { _, _ -> answer(true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> answer(false) }
            .setOnDismissListener { answer(false) }
            .create()
        return dialog.takeIf { showDialogIfAlive(it) }
    }

    @JvmName("showAlertDialogOn")
    fun FragmentActivity.showAlertDialog(message: String?, title: String? = null, cancelable: Boolean = true, listener: (Boolean) -> Any?) =
        showAlertDialog(this, message, title, cancelable, listener)

    /** A message with one OK button that runs [onConfirm]; it cannot be dismissed otherwise. */
    @JvmStatic
    @JvmOverloads
    fun showConfirmDialog(activity: Activity, message: String?, title: String? = null, onConfirm: () -> Any?): Dialog? =
        showOkDialog(activity, title, message, null, onConfirm)

    @JvmName("showConfirmDialogOn")
    fun FragmentActivity.showConfirmDialog(message: String?, title: String? = null, onConfirm: () -> Any?) =
        showConfirmDialog(this, message, title, onConfirm)

    /** A message with one button labelled [buttonText] (OK by default) that runs [onOk]. */
    @JvmStatic
    @JvmOverloads
    fun showMessage(activity: Activity, message: String?, buttonText: String? = null, onOk: () -> Any?): Dialog? =
        showOkDialog(activity, null, message, buttonText, onOk)

    private fun showOkDialog(activity: Activity, title: String?, message: String?, buttonText: String?, onOk: () -> Any?): Dialog? {
        val dialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(buttonText ?: activity.getString(android.R.string.ok)) { _, _ -> onOk() }
            .create()
        return dialog.takeIf { showDialogIfAlive(it) }
    }

    // ---- intents, packages and activity results ----

    @JvmStatic
    fun isIntentResolvable(intent: Intent): Boolean = intent.resolveActivity(appContext.packageManager) != null

    @JvmStatic
    fun getPackageInfo(packageName: String): PackageInfo? = try {
        appContext.packageManager.getPackageInfo(packageName, 0)
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun isAppInstalled(packageName: String): Boolean = getPackageInfo(packageName) != null

    /** The label of [packageName] (this app by default), or null when it is not installed. */
    @JvmStatic
    @JvmOverloads
    fun getAppName(packageName: String? = null): String? = try {
        val pm = appContext.packageManager
        pm.getApplicationInfo(packageName ?: appContext.packageName, 0).loadLabel(pm).toString()
    } catch (e: Exception) {
        null
    }

    /** The version code of [packageName] (this app by default), or -1 when it is not installed. */
    @JvmStatic
    @JvmOverloads
    fun getVersionCode(packageName: String? = null): Int =
        getPackageInfo(packageName ?: appContext.packageName)?.let { PackageInfoCompat.getLongVersionCode(it).toInt() } ?: -1

    /** The headless fragment that asks for permissions and activity results, added on first use. */
    @JvmStatic
    fun getAssistFragment(activity: FragmentActivity): PermissionFragment {
        val manager = activity.supportFragmentManager
        (manager.findFragmentByTag(ASSIST_FRAGMENT_TAG) as? PermissionFragment)?.let { return it }
        val fragment = PermissionFragment()
        manager.beginTransaction().add(fragment, ASSIST_FRAGMENT_TAG).commitNowAllowingStateLoss()
        return fragment
    }

    /**
     * Starts [intent] for a result, which reaches [onResult] (result code, data). When it cannot be
     * started, [onError] gets the exception, or the failure toast is shown.
     */
    @JvmStatic
    @JvmOverloads
    fun startActivityForResultSafe(
        activity: FragmentActivity,
        intent: Intent,
        options: Bundle? = null,
        onError: ((Exception) -> Any?)? = null,
        onResult: (Int, Intent?) -> Any?
    ) {
        try {
            getAssistFragment(activity).startActivityForResultSafe(intent, options) { code, data -> onResult(code, data) }
        } catch (e: Exception) {
            Log.w(TAG, "cannot start $intent", e)
            if (onError != null) onError(e) else showOperationFailure()
        }
    }

    @JvmName("startActivityForResultSafeOn")
    fun FragmentActivity.startActivityForResultSafe(
        intent: Intent,
        options: Bundle? = null,
        onError: ((Exception) -> Any?)? = null,
        onResult: (Int, Intent?) -> Any?
    ) = startActivityForResultSafe(this, intent, options, onError, onResult)

    /** File behind [uri] and its title (the name without extension). See [resolveFile]. */
    @JvmStatic
    fun resolveFileFromUri(uri: Uri, copyIfNeeded: Boolean): Pair<File, String>? = try {
        resolveFile(uri, copyIfNeeded)
    } catch (e: Exception) {
        Log.w(TAG, "cannot resolve $uri", e)
        null
    }

    /**
     * A file uri gives its file. A content uri gives the file in its DATA column when that can be
     * read; otherwise, with [copyIfNeeded], its content is copied to the cache folder.
     */
    private fun resolveFile(uri: Uri, copyIfNeeded: Boolean): Pair<File, String>? {
        if (uri.scheme == null || uri.scheme == "file") {
            val file = File(uri.path ?: return null)
            return if (file.canRead()) Pair(file, file.nameWithoutExtension) else null
        }
        val resolver = appContext.contentResolver
        var path: String? = null
        var name: String? = null
        resolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                @Suppress("DEPRECATION")
                val data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                val display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (data >= 0) path = cursor.getString(data)
                if (display >= 0) name = cursor.getString(display)
            }
        }
        val file = path?.let { File(it) }
        val title = (name ?: file?.name ?: uri.lastPathSegment ?: "audio").substringBeforeLast('.')
        if (file != null && file.canRead()) return Pair(file, title)
        if (!copyIfNeeded) return null
        val dir = File(appContext.cacheDir, "import").apply { mkdirs() }
        val copy = File(dir, name ?: "$title.tmp")
        val input = resolver.openInputStream(uri) ?: return null
        input.use { source -> copy.outputStream().use { source.copyTo(it) } }
        return Pair(copy, title)
    }

    // ---- coroutines and lifecycles ----

    /**
     * Launches [block] on the main thread; the job is cancelled when [owner] is destroyed (and
     * never starts if it already is).
     */
    @JvmStatic
    fun launchInLifecycle(
        owner: LifecycleOwner,
        context: CoroutineContext?,
        block: suspend CoroutineScope.() -> Unit
    ): Job = inLifecycle(owner) { launch(context ?: EmptyCoroutineContext, block = block) }

    @JvmStatic
    fun launchInLifecycle(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job = launchInLifecycle(owner, null, block)

    /** As [launchInLifecycle], with a result. */
    @JvmStatic
    fun <T> asyncIn(owner: LifecycleOwner, block: suspend CoroutineScope.() -> T): Deferred<T> =
        inLifecycle(owner) { async(block = block) }

    private fun <J : Job> inLifecycle(owner: LifecycleOwner, start: CoroutineScope.() -> J): J {
        val lifecycle = owner.lifecycle
        val parent = Job()
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) parent.cancel()
        val job = CoroutineScope(Dispatchers.Main.immediate + parent).start()
        if (job.isActive) {
            val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) parent.cancel() }
            lifecycle.addObserver(observer)
            job.invokeOnCompletion {
                val remove = Runnable { lifecycle.removeObserver(observer) }
                if (Looper.myLooper() == Looper.getMainLooper()) remove.run() else Handler(Looper.getMainLooper()).post(remove)
            }
        }
        return job
    }

    @JvmStatic
    @JvmOverloads
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext? = null,
        start: CoroutineStart? = null,
        block: suspend CoroutineScope.() -> Unit
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    /** Launches [block] in [scope]; an exception it throws is logged instead of reaching the scope. */
    @JvmStatic
    fun launchSafely(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(TAG, "launchSafely", e)
        }
    }

    @JvmStatic
    suspend fun <T> withCoroutineContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContext(context, block)

    @JvmStatic
    fun isScopeActive(scope: CoroutineScope): Boolean = scope.isActive

    @JvmStatic
    @JvmOverloads
    fun cancelJob(job: Job, cause: CancellationException? = null) = job.cancel(cause)

    /** Throws the exception held by a failed coroutine result; any other value passes. */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result != null && result.javaClass.name == "kotlin.Result\$Failure") {
            throw result.javaClass.getField("exception").get(result) as Throwable
        }
    }

    @JvmStatic
    fun <T> intercepted(continuation: Continuation<T>): Continuation<T> = continuation.intercepted()

    /** Calls the listener's method for [event] (nothing for ON_ANY). */
    @JvmStatic
    fun dispatchLifecycleEvent(listener: LifecycleListener, owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> listener.onCreate(owner)
            Lifecycle.Event.ON_START -> listener.onStart(owner)
            Lifecycle.Event.ON_RESUME -> listener.onResume(owner)
            Lifecycle.Event.ON_PAUSE -> listener.onPause(owner)
            Lifecycle.Event.ON_STOP -> listener.onStop(owner)
            Lifecycle.Event.ON_DESTROY -> listener.onDestroy(owner)
            else -> Unit
        }
    }

    // ---- small helpers ----

    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    @JvmStatic
    fun runIf(condition: Boolean, action: () -> Any?) {
        if (condition) action()
    }

    @JvmStatic
    fun runIfTrue(condition: Boolean?, action: () -> Any?) = runIf(condition == true, action)

    /** Deletes the file if there is one; true when it is gone afterwards. */
    @JvmStatic
    fun deleteFile(file: File?): Boolean = file == null || !file.exists() || file.delete()

    /** Closes [closeable]; an exception from close is added to [cause] when there is one. */
    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (e: Throwable) {
                cause.addSuppressed(e)
            }
        }
    }

    /** "mm:ss" for durations in milliseconds. */
    @JvmStatic
    fun timeFormatter(): SimpleDateFormat = durationFormat("mm:ss")

    /** "mm:ss.SSS" for durations in milliseconds. */
    @JvmStatic
    fun timeFormatterWithMillis(): SimpleDateFormat = durationFormat("mm:ss.SSS")

    private fun durationFormat(pattern: String) =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /** Random value between the two bounds, whichever is larger ([a] itself when they are equal). */
    @JvmStatic
    fun randomInt(a: Int, b: Int): Int = if (a == b) a else Random.nextInt(min(a, b), max(a, b))

    @JvmStatic
    fun randomLong(a: Long, b: Long): Long = if (a == b) a else Random.nextLong(min(a, b), max(a, b))

    @JvmStatic
    fun randomFloat(a: Float, b: Float): Float = min(a, b) + Random.nextFloat() * (max(a, b) - min(a, b))

    @JvmStatic
    fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int = compareValues(a, b)

    @JvmStatic
    fun <T> addAllItems(target: MutableCollection<in T>, items: Iterable<T>?) {
        if (items != null) target.addAll(items)
    }

    @JvmStatic
    fun identityHexString(any: Any?): String = Integer.toHexString(System.identityHashCode(any))

    @JvmStatic
    fun simpleClassName(any: Any): String = any.javaClass.simpleName
}
