/*
 * Menu callback that unchecks the activity's play switch and then shows the effect guide held by
 * the activity, returning Unit. It throws when given a null item.
 */
package app.changer;

import android.view.MenuItem;

import funny.effect.sounds.changer.ChangerActivity;

public final class MenuResetHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public final ChangerActivity activity;

   public MenuResetHandler(ChangerActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object item) {
      if ((MenuItem)item != null) {
         this.activity.uncheckSwitch();
         ((ChangerGuide)this.activity.guide.getValue()).showEffectGuide();
         return kotlin.Unit.INSTANCE;
      } else {
         throw null;
      }
   }
}
