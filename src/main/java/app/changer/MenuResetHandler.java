package app.changer;

import android.view.MenuItem;

import funny.effect.sounds.changer.ChangerActivity;

/**
 * Menu callback that unchecks the switch and then shows the effect guide.
 */
public final class MenuResetHandler extends k.s.c.j_2 implements k.s.b.l {
   public final ChangerActivity activity;

   public MenuResetHandler(ChangerActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object k(Object item) {
      // A null item throws NullPointerException.
      if ((MenuItem)item != null) {
         this.activity.uncheckSwitch();
         ((ChangerGuide)this.activity.playerController.getValue()).showEffectGuide();
         return k.m.a;
      } else {
         throw null;
      }
   }
}
