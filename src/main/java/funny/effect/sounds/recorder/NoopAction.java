/*
 * Supplies one shared zero-argument Kotlin function that does nothing and returns Unit, for
 * callbacks where no action is wanted.
 */
package funny.effect.sounds.recorder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoopAction extends Lambda implements Function0 {
   public static final NoopAction INSTANCE;

   public NoopAction() {
      super(0);
   }

   @Override
   public Object invoke() {
      return Unit.INSTANCE;
   }

   static {
      NoopAction instance = new NoopAction();
      INSTANCE = instance;
   }
}
