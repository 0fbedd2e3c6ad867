/*
 * Sets up an integer "showTimes" preference delegate together with its Kotlin property reference;
 * the reference in slot 0 is what the delegate's getValue takes, just as with AdIdHolder's GAID.
 */
package app.ads;

import app.permission.PreferenceDelegate;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ShowTimesHolder {
    public static final KProperty[] showTimesProperties;
    public static final ShowTimesHolder instance;
    public static final PreferenceDelegate showTimesCache;

    static {
        KProperty[] properties = new KProperty[1];
        // The getter signature "()I" marks the property as an Int.
        kotlin.jvm.internal.MutablePropertyReference1Impl showTimesReference = new kotlin.jvm.internal.MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ShowTimesHolder.class), "showTimes", "getShowTimes()I");
        Reflection.mutableProperty1(showTimesReference);
        properties[0] = showTimesReference;
        showTimesProperties = properties;
        instance = new ShowTimesHolder();
        showTimesCache = new PreferenceDelegate<>(0, null, 2);
    }
}
