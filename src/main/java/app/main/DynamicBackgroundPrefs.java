/*
 * Static holder for a boolean preference. Its delegate is given Boolean.FALSE as its initial
 * value, and it sits beside a one-element array holding the Kotlin property reference for the
 * mutable enableDynamicBackground property.
 */
package app.main;

import app.permission.PreferenceDelegate;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class DynamicBackgroundPrefs {
    public static final PreferenceDelegate dynamicBackgroundState;
    public static final KProperty propertyArray[];

    static {
        KProperty[] value = new KProperty[1];

        kotlin.jvm.internal.MutablePropertyReference0Impl property = new kotlin.jvm.internal.MutablePropertyReference0Impl(Reflection.getOrCreateKotlinPackage(DynamicBackgroundPrefs.class, "app_release"), "enableDynamicBackground",
            "getEnableDynamicBackground()Z");
        // Registers the reference with Kotlin's reflection factory before it is placed in the
        // array.
        Reflection.mutableProperty0(property);

        value[0] = property;

        propertyArray = value;

        dynamicBackgroundState = new PreferenceDelegate<>(Boolean.FALSE, null, 2);
    }
}
