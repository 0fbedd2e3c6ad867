/*
 * Holds shared media constants: the external audio MediaStore URI that MediaChangeJobScheduler
 * watches, and a PreferenceDelegate constructed with 0L that backs a trimHintTime property. The
 * static block first builds the Kotlin property reference for trimHintTime and stores it in
 * properties, then sets the URI and the delegate.
 */
package app.audio.util;

import android.net.Uri;
import android.provider.MediaStore;

import app.permission.PreferenceDelegate;

public final class MediaConstants {
    public static final kotlin.reflect.KProperty[] properties;
    public static final Uri externalAudioUri;
    public static final PreferenceDelegate trimHintCache;

    static {
        kotlin.reflect.KProperty[] propertyArray = new kotlin.reflect.KProperty[1];
        kotlin.jvm.internal.MutablePropertyReference0Impl trimHintTimeProperty = new kotlin.jvm.internal.MutablePropertyReference0Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinPackage(MediaConstants.class, "app_release"), "trimHintTime", "getTrimHintTime()J");
        kotlin.jvm.internal.Reflection.mutableProperty0(trimHintTimeProperty);
        propertyArray[0] = trimHintTimeProperty;
        properties = propertyArray;
        externalAudioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        trimHintCache = new PreferenceDelegate<>(0L, null, 2);
    }
}
