package app.contacts.ringtone;

import funny.effect.sounds.ringtone.RingtoneManagerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApplyRingtoneAction extends j_2 implements a {
   public final RingtonePickResultHandler handler;

   @Override
   public Object c() {
      // Runs after setAsRingtone finishes and refreshes the captured text view for the captured
      // activity.
      RingtoneCapture captured = handler.captured;
      RingtoneManagerActivity.updateRingtoneFor(captured.activity, captured.textView);
      return m.a;
   }

   public ApplyRingtoneAction(RingtonePickResultHandler handler) {
      super(0);
      this.handler = handler;
   }
}
