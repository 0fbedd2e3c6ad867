/*
 * Singleton no-argument callback that shows the operation-success feedback. `RingtoneController`
 * hands it to its `RewardsAdController`.
 */
package app.result;

import app.audio.util.RingtoneExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetAction extends Lambda implements Function0 {
   public static final ResetAction INSTANCE = new ResetAction();

   public ResetAction() {
      super(0);
   }

   @Override
   public Object invoke() {
      RingtoneExtensionsKt.showOperationSuccess();
      return Unit.INSTANCE;
   }
}
