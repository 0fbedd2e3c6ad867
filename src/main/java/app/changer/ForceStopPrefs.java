/*
 * Keeps two string preferences, the URI and the title of the file that was open when playback
 * failed, each backed by a PreferenceDelegate. The static block builds one property reference per
 * preference and keeps them in properties, where index 0 is the URI and 1 is the name. The setters
 * pass the matching reference to setValue. setUri and setName only forward to the longer-named
 * setters.
 */
package app.changer;

import kotlin.jvm.internal.Reflection;

import app.permission.PreferenceDelegate;

public final class ForceStopPrefs {
   public static final PreferenceDelegate forceStopUriPref;
   public static final PreferenceDelegate forceStopNamePref;
   public static final kotlin.reflect.KProperty[] properties;
   // The entry screen's names for the two preferences
   public static final PreferenceDelegate uri;
   public static final PreferenceDelegate name;

   static {
      kotlin.jvm.internal.MutablePropertyReference0Impl uriProperty = new kotlin.jvm.internal.MutablePropertyReference0Impl(Reflection.getOrCreateKotlinPackage(ForceStopPrefs.class, "app_release"), "forceStopUri", "getForceStopUri()Ljava/lang/String;");
      Reflection.mutableProperty0(uriProperty);
      kotlin.jvm.internal.MutablePropertyReference0Impl nameProperty = new kotlin.jvm.internal.MutablePropertyReference0Impl(Reflection.getOrCreateKotlinPackage(ForceStopPrefs.class, "app_release"), "forceStopName", "getForceStopName()Ljava/lang/String;");
      Reflection.mutableProperty0(nameProperty);
      properties = new kotlin.reflect.KProperty[]{uriProperty, nameProperty};
      forceStopUriPref = new PreferenceDelegate("", null, 2);
      forceStopNamePref = new PreferenceDelegate("", null, 2);
      // uri and name refer to the same delegate objects as forceStopUriPref and forceStopNamePref,
      // so a write through either name is seen by both.
      uri = forceStopUriPref;
      name = forceStopNamePref;
   }

   public static final void setUri(String uri) {
      setForceStopUri(uri);
   }

   public static final void setName(String name) {
      setForceStopName(name);
   }

   /**
    * A null name throws instead of being stored, while setForceStopUri passes its argument on
    * without a check.
    */
   public static final void setForceStopName(String name) {
      if (name != null) {
         forceStopNamePref.setValue((ForceStopPrefs)null, properties[1], name);
      } else {
         throw null;
      }
   }

   public static final void setForceStopUri(String uri) {
      forceStopUriPref.setValue((ForceStopPrefs)null, properties[0], uri);
   }
}
