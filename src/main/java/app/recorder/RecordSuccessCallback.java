/*
 * Called with a title, an mp3 flag and a bitrate after a recording finishes. A null title deletes
 * the recorded file on a GlobalScope coroutine. Otherwise it opens SoundResultActivity with the
 * file path, duration and chosen format, then logs a save event. The file and duration are fixed
 * when the callback is constructed.
 */
package app.recorder;

import android.content.Intent;
import android.os.Bundle;

import app.android.util.CommonUtils;
import app.audio.util.AnalyticsLogger;

import funny.effect.sounds.recorder.RecorderActivity;
import funny.effect.sounds.result.SoundResultActivity;

import inmix.voice.master.R;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.GlobalScope;

public final class RecordSuccessCallback extends Lambda implements Function3 {
    public final RecorderActivity activity;
    public final File file;
    public final long durationMs;

    public RecordSuccessCallback(RecorderActivity activity, File file, long durationMs) {
        super(3);
        this.activity = activity;
        this.file = file;
        this.durationMs = durationMs;
    }

    @Override
    public Object invoke(Object title, Object mp3, Object rate) {
        String s = (String) title;
        boolean isMp3 = (Boolean) mp3;
        String bitrate = (String) rate;

        // The bitrate must be non-null on both paths; a null one throws before anything is deleted
        // or started.
        if (bitrate == null) throw null;
        if (s == null) {
            // no title given: discard the recording
            CommonUtils.launch(GlobalScope.INSTANCE, new RecordSuccessCoroutine(this, null));
        } else {
            // Path and duration come from the fields set at construction, not from the arguments.
            String path = file.getAbsolutePath();
            long duration = durationMs; if (activity == null) throw null;
            Bundle bundle = new Bundle();
            bundle.putString("key_file_title", s);
            bundle.putBoolean("key_is_mp3", isMp3);
            bundle.putString("key_bitrate", bitrate);
            bundle.putString("key_file_title", s);
            bundle.putString("key_recording_path", path);
            bundle.putLong("key_duration", duration);
            // key_source tells the result screen that it was opened from the recorder.
            bundle.putString("key_source", "scene_recorder");
            Intent newIntent = new Intent(activity, SoundResultActivity.class);
            newIntent.putExtras(bundle);
            activity.startActivity(newIntent, null);

            AnalyticsLogger i = AnalyticsLogger.instance;
            // The event string is formatted with the activity's simple class name.
            i.logEvent(activity.getString(R.string.event_save_file, activity.getClass().getSimpleName()));

        }
        return Unit.INSTANCE;
    }
}
