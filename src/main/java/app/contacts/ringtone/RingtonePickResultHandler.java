/*
 * Receives the ringtone picker's result code and data and, when a different ringtone was chosen,
 * applies it through setAsRingtone with ApplyRingtoneAction as the completion step.
 */
package app.contacts.ringtone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.audio.util.RingtoneExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RingtonePickResultHandler extends Lambda<Unit> implements Function2<Integer, Intent, Unit> {
   public final RingtoneCapture captured;

   @Override
   public Unit invoke(Integer var1, Intent var2) {
      int resultCode = ((Number)var1).intValue();
      Intent data = (Intent)var2;
      if(resultCode == Activity.RESULT_OK && data != null) {
         // The key is the value of RingtoneManager.EXTRA_RINGTONE_PICKED_URI; cancelled picks and
         // results without data never reach here.
         Uri pickedUri = (Uri)data.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI");
         // Picking the ringtone already in captured.ringtoneUri does nothing, so no apply and no
         // refresh run.
         if(pickedUri != null && !Intrinsics.areEqual(pickedUri, captured.ringtoneUri)) {
            RingtoneCapture captured = this.captured;
            RingtoneExtensionsKt.setAsRingtone(captured.activity, pickedUri, false, captured.ringtoneType, new ApplyRingtoneAction(this));
         }
      }

      return Unit.INSTANCE;
   }

   public RingtonePickResultHandler(RingtoneCapture captured) {
      super(2);
      this.captured = captured;
   }
}
