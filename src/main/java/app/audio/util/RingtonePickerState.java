package app.audio.util;

import android.net.Uri;

/**
 * What setAsRingtone captured for RingtoneSetter: the ringtone type, the sound's uri and the
 * caller's callback.
 */
public final class RingtonePickerState {
    public final int val$h;
    public final Uri val$i;
    public final kotlin.jvm.functions.Function0 val$j;

    public RingtonePickerState(int type, Uri uri, kotlin.jvm.functions.Function0 callback) {
        this.val$h = type;
        this.val$i = uri;
        this.val$j = callback;
    }
}
