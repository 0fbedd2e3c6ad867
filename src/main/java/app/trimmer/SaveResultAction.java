/*
 * Save callback that receives a title, an MP3 flag and a bit rate. With a non-null title it opens
 * the result screen with these values and the trim range, animating the play switcher as a shared
 * element, and then logs a save event. The range is fixed when the action is constructed, not read
 * again at call time.
 */
package app.trimmer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import app.launch.ViewIds;
import app.audio.util.AnalyticsLogger;

import funny.effect.sounds.result.SoundResultActivity;
import funny.effect.sounds.trimmer.TrimmerActivity;

import inmix.voice.master.R;

import kotlin.jvm.functions.Function3;

/** Save callback; opens {@link SoundResultActivity} with the chosen title, format and trim range. */
public final class SaveResultAction extends kotlin.jvm.internal.Lambda implements Function3 {
    public SaveResultAction(TrimmerActivity activity, long startTime, long endTime) {
        super(3);
        this.activity = activity;
        this.startTime = startTime;
        this.endTime = endTime;
    }
    @Override public Object invoke(Object p1, Object p2, Object p3) {
        String title = (String) p1;
        boolean isMp3 = (Boolean) p2;
        String bitRate = (String) p3;
        // A null bit rate throws a NullPointerException before anything else; a null title instead
        // ends the call quietly with no screen opened.
        if (bitRate == null) {
            throw null;
        }
        if (title != null) {
            TrimmerActivity activity = this.activity;
            long startTime = this.startTime;
            long endTime = this.endTime;
            View switcher = (CheckBox) activity.findCachedView(ViewIds.switcher);
            Intent intent = new Intent(activity, SoundResultActivity.class);
            intent.putExtra("key_file_title", title);
            intent.putExtra("key_is_mp3", isMp3);
            intent.putExtra("key_bitrate", bitRate);
            intent.putExtra("key_start", startTime);
            // The result screen gets a start and a length rather than an end: start 2000 and end
            // 7500 give a duration of 5500 ms.
            intent.putExtra("key_duration", endTime - startTime);
            intent.putExtra("key_source", "audio_trimmer");
            // The switcher's own transition name serves as the shared-element name for the scene
            // transition animation.
            androidx.core.app.ActivityOptionsCompat options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity, switcher, switcher.getTransitionName());
            Bundle bundle = options.toBundle();
            androidx.core.content.ContextCompat.startActivity(activity, intent, bundle);
            AnalyticsLogger instance = AnalyticsLogger.instance;
            // The event text is built from a string resource formatted with the activity's simple
            // class name.
            instance.logEvent(activity.getString(R.string.event_save_file, activity.getClass().getSimpleName()));
        }
        return kotlin.Unit.INSTANCE;
    }

    public final TrimmerActivity activity;
    public final long startTime;
    public final long endTime;
}
