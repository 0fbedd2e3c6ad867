/*
 * Function0 that marks the guide as shown, triggers the activity's back handling and logs a
 * force-finish analytics event.
 */
package app.audio.util;

import app.main.UiFlags;
import inmix.voice.master.R;

public final class ForceFinishAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final androidx.fragment.app.FragmentActivity activity;

    public ForceFinishAction(androidx.fragment.app.FragmentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // The flag is set before onBackPressed, so anything that runs during the back handling
        // already sees it.
        UiFlags.guideShown = true;
        this.activity.onBackPressed();
        AnalyticsLogger reporter = AnalyticsLogger.instance;
        androidx.fragment.app.FragmentActivity currentActivity = this.activity;
        int messageId = R.string.event_force_finish;
        // The activity's simple class name fills the single format argument of event_force_finish.
        Object[] formatArgs = new Object[]{currentActivity.getClass().getSimpleName()};
        reporter.logEvent(currentActivity.getString(messageId, formatArgs));
        return kotlin.Unit.INSTANCE;
    }
}
