package app.changer;

import funny.effect.sounds.changer.ChangerActivity;

/**
 * Runs once storage permission is granted on the changer screen: the save dialog follows.
 */
public final class PermissionResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final ChangerActivity activity;

   public PermissionResultHandler(ChangerActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public Object invoke() {
      return new SaveDialogAction(this.activity).invoke();
   }
}
