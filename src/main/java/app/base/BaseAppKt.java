/*
 * Static helpers built on AppHolder.app: getAppContext returns it, the debug checks read its
 * ApplicationInfo flags, and navigate passes a screen name and Bundle to whatever
 * navigationHandler is installed.
 */
package app.base;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import app.permission.PreferenceDelegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BaseAppKt {

    public static final AppHolder appHolder;

    public static final PreferenceDelegate lastVersionCodeDelegate;

    static {
        appHolder = AppHolder.INSTANCE;
        lastVersionCodeDelegate = new PreferenceDelegate<>(-1, null, 2);
    }

    public static final BaseApplication getAppContext() {
        BaseApplication baseApplication = AppHolder.app;
        // Calling this before BaseApplication.attachBaseContext has run finds no application and
        // throws a NullPointerException.
        if (baseApplication == null) {
            throw null;
        }
        return AppHolder.app;
    }

    public static final boolean isDebug() {
        return isDebuggable();
    }

    public static final boolean isDebuggable() {
        // True only when the debuggable bit is set in the application flags.
        if (((getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)) {
            return true;
        }
        return false;
    }

    /**
     * While this is null, navigate and notifyHandler do nothing and return null.
     */
    public static Function2<? super String, ? super Bundle, Unit> navigationHandler;

    public static Unit navigate(String name, Bundle bundle, int defaultsMask) {
        return notifyHandler(name, bundle, defaultsMask);
    }

    // Bit 2 of defaultsMask means "use a new empty Bundle".
    public static Unit notifyHandler(String name, Bundle bundle, int defaultsMask) {
        Bundle params;
        if ((defaultsMask & 2) != 0) {
            params = new Bundle();
        } else {
            params = bundle;
        }
        // Example: mask 2 sends a new empty Bundle even when one was passed, while mask 0 forwards
        // the caller's bundle as given.
        Function2 handler = navigationHandler;
        return handler != null ? (Unit) handler.invoke(name, params) : null;
    }
}
