package app.audio.util;

import android.net.Uri;
import android.provider.MediaStore;

import app.permission.PreferenceDelegate;

public final class MediaConstants {
    public static final k.w.i_2[] properties;
    public static final Uri externalAudioUri;
    public static final PreferenceDelegate trimHintCache;

    static {
        k.w.i_2[] propertyArray = new k.w.i_2[1];
        // Property metadata for trimHintTime, a Long getter backed by trimHintCache.
        k.s.c.l trimHintTimeProperty = new k.s.c.l(k.s.c.x.b(MediaConstants.class, "app_release"), "trimHintTime", "getTrimHintTime()J");
        k.s.c.x.c(trimHintTimeProperty);
        propertyArray[0] = trimHintTimeProperty;
        properties = propertyArray;
        externalAudioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // The stored preference reads as 0L until written.
        trimHintCache = new PreferenceDelegate<>(0L, null, 2);
    }
}
