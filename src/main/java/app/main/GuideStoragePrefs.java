/*
 * Static holder for the boolean guide-storage flag: a preference delegate given Boolean.FALSE as
 * its initial value, plus a one-element array with the Kotlin property reference for the
 * isGuideStoragePermission getter.
 */
package app.main;

import app.permission.PreferenceDelegate;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Holds local preferences.
 */
public final class GuideStoragePrefs {
    public static final PreferenceDelegate guideStorageState;
    public static final KProperty[] properties;

    static {
        KProperty[] value = new KProperty[1];

        kotlin.jvm.internal.MutablePropertyReference0Impl property = new kotlin.jvm.internal.MutablePropertyReference0Impl(Reflection.getOrCreateKotlinPackage(GuideStoragePrefs.class, "app_release"), "isGuideStoragePermission", "isGuideStoragePermission()Z");
        // Registers the reference with Kotlin's reflection factory before it is stored.
        Reflection.mutableProperty0(property);

        value[0] = property;

        properties = value;

        guideStorageState = new PreferenceDelegate<>(Boolean.FALSE, null, 2);
    }
}
