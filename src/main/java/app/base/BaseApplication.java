/*
 * Application base class that publishes itself to AppHolder.app once its base context attaches,
 * which happens before onCreate runs.
 */
package app.base;

import android.app.Application;
import android.content.Context;

public abstract class BaseApplication extends Application {

    @Override
    public void attachBaseContext(final Context base) {
        super.attachBaseContext(base);
        AppHolder.app = this;
    }
}
