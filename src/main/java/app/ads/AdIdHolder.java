/*
 * Keeps the cached GAID behind a PreferenceDelegate, along with the Kotlin property reference that
 * the delegate's getValue takes; GlobalAdListener reads it as
 * gaidCache.getValue(gaidProperties[0]) and casts the result to String.
 */
package app.ads;

import app.permission.PreferenceDelegate;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AdIdHolder {
    public static boolean gaidFailed;
    public static boolean gaidReady;
    public static final KProperty[] gaidProperties;
    public static final AdIdHolder instance;
    public static final PreferenceDelegate gaidCache;

    static {
        KProperty[] properties = new KProperty[1];
        // The reference describes a mutable "GAID" property whose getter returns String; it fills
        // slot 0 of gaidProperties.
        kotlin.jvm.internal.MutablePropertyReference1Impl gaidReference = new kotlin.jvm.internal.MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AdIdHolder.class), "GAID", "getGAID()Ljava/lang/String;");
        Reflection.mutableProperty1(gaidReference);
        properties[0] = gaidReference;
        gaidProperties = properties;
        instance = new AdIdHolder();
        gaidCache = new PreferenceDelegate<>("unknown", null, 2);
    }
}
