/*
 * A no-argument Kotlin lambda that opens the single-file picker for ChangerActivity from the
 * stored activity. It then logs the pick-file analytics event.
 */
package app.recorder;

import app.audio.util.AnalyticsLogger;

import funny.effect.sounds.changer.ChangerActivity;
import funny.effect.sounds.picker.SinglePickerActivity;

import inmix.voice.master.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChangerLaunchAction extends Lambda implements Function0 {
    public final androidx.fragment.app.FragmentActivity activity;
    public ChangerLaunchAction(androidx.fragment.app.FragmentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        SinglePickerActivity.Companion.start(activity, ChangerActivity.class);
        AnalyticsLogger.instance.logEvent(activity.getString(R.string.event_changer_pick_file));
        // The result carries no data; the work is done by the two calls above.
        return Unit.INSTANCE;
    }
}
