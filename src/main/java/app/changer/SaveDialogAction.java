/*
 * Opens the save dialog with a suggested file name built from the selected effect's name and the
 * file title. It passes a SaveResultCallback that receives the user's choice.
 */
package app.changer;

import android.widget.TextView;

import app.launch.ViewIds;
import app.result.SaveFileDialog;

import funny.effect.sounds.changer.ChangerActivity;

public final class SaveDialogAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final ChangerActivity activity;

   public SaveDialogAction(ChangerActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public Object invoke() {
      String fileName;
      if (this.activity.getListController().getSelectedName() != null) {
         // With a selected name Robot and a title voice, the suggestion is Robot_voice; without a
         // selected name, it is just the title.
         fileName = this.activity.getListController().getSelectedName() + '_' + ((TextView)this.activity.findCachedView(ViewIds.file_title)).getText();
      } else {
         fileName = ((TextView)this.activity.findCachedView(ViewIds.file_title)).getText().toString();
      }

      (new SaveFileDialog(true, this.activity, fileName, new SaveResultCallback(this))).show();
      return kotlin.Unit.INSTANCE;
   }
}
