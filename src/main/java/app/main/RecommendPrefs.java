/*
 * Static holder for the boolean recommend-voice-changer flag. It holds a preference delegate given
 * Boolean.FALSE as its initial value and a one-element array with the Kotlin property reference
 * for isRecommendVoiceChanger.
 */
package app.main;

import app.permission.PreferenceDelegate;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class RecommendPrefs {
    public static final PreferenceDelegate recommendState;
    public static final KProperty[] propertyArray;

    static {
        kotlin.jvm.internal.MutablePropertyReference0Impl property = new kotlin.jvm.internal.MutablePropertyReference0Impl(Reflection.getOrCreateKotlinPackage(RecommendPrefs.class, "app_release"), "isRecommendVoiceChanger", "isRecommendVoiceChanger()Z");
        // Registered with Kotlin's reflection factory before being wrapped in the array.
        Reflection.mutableProperty0(property);

        propertyArray = new KProperty[]{property};

        recommendState = new PreferenceDelegate<>(Boolean.FALSE, null, 2);
    }
}
