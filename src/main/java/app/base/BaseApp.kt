@file:JvmName("BaseApp")

package app.base

/**
 * Kotlin names for the application context that BaseAppKt publishes.
 */
val appContext: BaseApplication
    get() = BaseAppKt.getAppContext()

fun isDebuggable(): Boolean = BaseAppKt.isDebuggable()

val isDebuggable: Boolean
    @JvmName("isDebuggableValue") get() = BaseAppKt.isDebuggable()
