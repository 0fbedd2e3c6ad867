/*
 * Stores the effect code last chosen on the changer screen in a PreferenceDelegate. It also keeps
 * the Kotlin property reference that every read or write of that delegate must pass along.
 */
package app.changer;

import kotlin.jvm.internal.Reflection;

import app.permission.PreferenceDelegate;

public final class ChangerSettings {
   public static final PreferenceDelegate lastEffectCodeStore;
   public static final kotlin.reflect.KProperty[] properties;

   static {
      kotlin.jvm.internal.MutablePropertyReference0Impl effectCodeProperty = new kotlin.jvm.internal.MutablePropertyReference0Impl(Reflection.getOrCreateKotlinPackage(ChangerSettings.class, "app_release"), "lastChangerEffectCode", "getLastChangerEffectCode()I");
      Reflection.mutableProperty0(effectCodeProperty);
      // The item click listener passes properties[0] to lastEffectCodeStore.setValue, so this
      // array's order must stay in step with that caller.
      properties = new kotlin.reflect.KProperty[]{effectCodeProperty};
      lastEffectCodeStore = new PreferenceDelegate(0, null, 2);
   }
}
