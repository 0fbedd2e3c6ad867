@file:JvmName("BaseApp")

package app.base

/**
 * Kotlin names for the application context that BaseAppKt publishes.
 */
val appContext: BaseApplication
    get() = BaseAppKt.getAppContext2()

@JvmName("appContext")
fun getAppContext(): BaseApplication = BaseAppKt.getAppContext2()

fun getAppContext2(): BaseApplication = BaseAppKt.getAppContext2()

fun isDebuggable(): Boolean = BaseAppKt.isDebuggable()

val isDebuggable: Boolean
    @JvmName("isDebuggableValue") get() = BaseAppKt.isDebuggable()
