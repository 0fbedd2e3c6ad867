package core.android.kit.app;

import app.base.BaseAppKt;
import app.base.BaseApplication;

/** The application context and debug flag, as the entry screen reads them (from BaseAppKt). */
public final class AppContext {
    private AppContext() {
    }

    public static BaseApplication getAppContext() {
        return BaseAppKt.getAppContext();
    }

    public static boolean isDebuggable() {
        return BaseAppKt.isDebuggable();
    }
}
