/*
 * Completion callback for applying a picked ringtone: it reads the RingtoneCapture held by the
 * result handler and asks that activity to refresh the captured text view.
 */
package app.contacts.ringtone;

import funny.effect.sounds.ringtone.RingtoneManagerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApplyRingtoneAction extends Lambda<Unit> implements Function0<Unit> {
   public final RingtonePickResultHandler handler;

   @Override
   public Unit invoke() {
      RingtoneCapture captured = handler.captured;
      captured.activity.updateRingtone(captured.textView);
      return Unit.INSTANCE;
   }

   public ApplyRingtoneAction(RingtonePickResultHandler handler) {
      super(0);
      this.handler = handler;
   }
}
