/*
 * Function0 that relaunches the app and logs the restart. It starts the package's launch intent
 * from the application context, records event_force_restart with the activity's simple class name
 * and, when killProcess is true, kills the current process.
 */
package app.audio.util;

import android.content.Intent;

import app.base.BaseAppKt;
import inmix.voice.master.R;

public final class RestartAppAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final boolean killProcess;
    public final androidx.fragment.app.FragmentActivity activity;

    public RestartAppAction(androidx.fragment.app.FragmentActivity activity, boolean killProcess) {
        super(0);
        this.activity = activity;
        this.killProcess = killProcess;
    }

    @Override
    public Object invoke() {
        androidx.fragment.app.FragmentActivity activity = this.activity;
        boolean killProcess = this.killProcess;
        Intent intent = BaseAppKt.getAppContext().getPackageManager().getLaunchIntentForPackage(
                BaseAppKt.getAppContext().getPackageName()
        );
        // Without a launch intent nothing is started, but the event is still logged and the
        // process can still be killed.
        if (intent != null) {
            intent.addFlags(335577088);
            BaseAppKt.getAppContext().startActivity(intent);
        }
        AnalyticsLogger.instance.logEvent(activity.getString(
                        R.string.event_force_restart, activity.getClass().getSimpleName()
                ));
        // Killing comes last, so the launch request and the analytics call have already been made.
        if (killProcess) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        return kotlin.Unit.INSTANCE;
    }
}
