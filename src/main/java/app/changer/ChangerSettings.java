package app.changer;

import k.s.c.x;

import app.permission.PreferenceDelegate;

public final class ChangerSettings {
   public static final PreferenceDelegate lastEffectCodeStore;
   public static final k.w.i_2[] properties;

   static {
      k.s.c.l effectCodeProperty = new k.s.c.l(x.b(ChangerSettings.class, "app_release"), "lastChangerEffectCode", "getLastChangerEffectCode()I");
      x.c(effectCodeProperty);
      // Index 0 is the key used when storing the last effect code.
      properties = new k.w.i_2[]{effectCodeProperty};
      // The last effect code defaults to 0.
      lastEffectCodeStore = new PreferenceDelegate(0, null, 2);
   }
}
