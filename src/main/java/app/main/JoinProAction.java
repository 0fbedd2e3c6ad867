/*
 * No-argument Kotlin callback that records a join-pro analytics event for the main activity and
 * returns Unit.
 */
package app.main;

import android.app.Activity;

import app.audio.util.AnalyticsLogger;

import funny.effect.sounds.main.MainActivity;

import inmix.voice.master.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class JoinProAction extends Lambda<Unit> implements Function0<Unit> {
    public final MainActivity mainActivity;

    public JoinProAction(MainActivity mainActivity) {
        super(0);
        this.mainActivity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        AnalyticsLogger logger = AnalyticsLogger.instance;
        Activity mainActivity = this.mainActivity;
        // The event name is the event_join_pro string resource, formatted with the activity's
        // simple class name as its only argument, for example MainActivity.
        logger.logEvent(mainActivity.getString(R.string.event_join_pro, new Object[]{mainActivity.getClass().getSimpleName()}));
        return Unit.INSTANCE;
    }
}
