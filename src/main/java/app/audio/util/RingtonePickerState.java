package app.audio.util;

import android.net.Uri;

/**
 * What setAsRingtone captured for RingtoneSetter: the ringtone type, the sound's uri and the
 * caller's callback.
 */
public final class RingtonePickerState {
    public final int type;
    public final Uri uri;
    public final kotlin.jvm.functions.Function0 callback;

    public RingtonePickerState(int type, Uri uri, kotlin.jvm.functions.Function0 callback) {
        this.type = type;
        this.uri = uri;
        this.callback = callback;
    }
}
