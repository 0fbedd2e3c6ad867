package app.audio.util;

import app.audio.guide.GuideState;
import inmix.voice.master.R;

public final class ForceFinishAction extends k.s.c.j_2 implements k.s.b.a {
    public final g.l.a.e_2 activity;

    public ForceFinishAction(g.l.a.e_2 activity) {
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
        g.l.a.e_2 currentActivity = this.activity;
        int messageId = R.string.event_force_finish;
        Object[] formatArgs = new Object[]{currentActivity.getClass().getSimpleName()};
        EventReporter.reportEvent(reporter, currentActivity.getString(messageId, formatArgs), null, 2);
        return k.m.a;
    }
}
