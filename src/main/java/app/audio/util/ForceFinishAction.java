package app.audio.util;

import app.audio.guide.GuideState;
import inmix.voice.master.R;

public final class ForceFinishAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final androidx.fragment.app.FragmentActivity activity;

    public ForceFinishAction(androidx.fragment.app.FragmentActivity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * Sets guideShown before leaving the activity, then reports the event tagged with the
     * activity's simple class name.
     */
    @Override
    public Object c() {
        GuideState.guideShown = true;
        this.activity.onBackPressed();
        EventReporter reporter = EventReporter.INSTANCE;
        androidx.fragment.app.FragmentActivity currentActivity = this.activity;
        int messageId = R.string.event_force_finish;
        Object[] formatArgs = new Object[]{currentActivity.getClass().getSimpleName()};
        EventReporter.reportEvent(reporter, currentActivity.getString(messageId, formatArgs), null, 2);
        return kotlin.Unit.INSTANCE;
    }
}
