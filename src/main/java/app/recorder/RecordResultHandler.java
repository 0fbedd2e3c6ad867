/*
 * Handles the recorder screen's result. On an OK result with data, it reads the recording's uri,
 * title and duration extras and passes them to the launcher's three-argument callback.
 */
package app.recorder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import funny.effect.sounds.recorder.RecorderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RecordResultHandler extends Lambda implements Function2 {
    public final RecorderLaunchAction launcher;
    public RecordResultHandler(RecorderLaunchAction launcher) {
        super(2);
        this.launcher = launcher;
    }

    @Override
    public Object invoke(Object code, Object intent) {
        int resultCode = ((Number) code).intValue();
        Intent data = (Intent) intent;
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (RecorderActivity.Companion == null) throw null;
            Parcelable uriExtra = data.getParcelableExtra("key_uri");
            String fileTitle = data.getStringExtra("key_file_title");
            // Duration falls back to 0 when the extra is absent.
            long duration = data.getLongExtra("key_duration", 0L);
            Uri uri = (Uri) uriExtra;

            // uri is null if key_uri was missing; it is passed on unchanged along with the title
            // and duration.
            launcher.resultCallback.invoke(uri, fileTitle, duration);
        }
        return Unit.INSTANCE;
    }
}
