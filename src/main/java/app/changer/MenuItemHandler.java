/*
 * Menu callback that, for any non-null MenuItem, opens the changer screen's storage permission
 * dialog and returns Unit; a null item throws.
 */
package app.changer;

import android.view.MenuItem;

import funny.effect.sounds.changer.ChangerActivity;

public final class MenuItemHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public final ChangerActivity activity;

   public MenuItemHandler(ChangerActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object item) {
      if ((MenuItem)item != null) {
         // The item is not inspected, so every menu item routed here leads to the same dialog.
         ChangerActivity.showStoragePermissionDialog(this.activity);
         return kotlin.Unit.INSTANCE;
      } else {
         throw null;
      }
   }
}
