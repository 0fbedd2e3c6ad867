/*
 * Coroutine body that starts effect playback. It carries an effect code and a start and end
 * position. When run, it hands them, with its own scope, to ChangerEngine.startPlayback with the
 * save flag off.
 */
package app.changer;

import app.android.util.CommonUtils;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "funny.effect.sounds.changer.ChangerController$newPlayJob$1",
   f = "ChangerController.kt",
   l = {},
   m = "invokeSuspend"
)
public final class PlayJobCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final int effectCode;
   public final int endPosition;
   // Set by create to the scope the coroutine is launched in and passed on to the engine.
   public kotlinx.coroutines.CoroutineScope scope;
   public final int startPosition;

   public PlayJobCoroutine(int effectCode, int startPosition, int endPosition, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.effectCode = effectCode;
      this.startPosition = startPosition;
      this.endPosition = endPosition;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      if (completion != null) {
         // Each launch gets a fresh instance with the same effect code and positions, so this
         // object's arguments are reused unchanged.
         PlayJobCoroutine job = new PlayJobCoroutine(this.effectCode, this.startPosition, this.endPosition, completion);
         job.scope = (kotlinx.coroutines.CoroutineScope)value;
         return job;
      } else {
         throw null;
      }
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // invoke always goes through create, so the scope field is filled before invokeSuspend reads
      // it.
      return ((PlayJobCoroutine)this.create(value, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CommonUtils.throwOnFailure(result);
      kotlinx.coroutines.CoroutineScope currentScope = this.scope;
      // false marks a playback run; SaveJobCoroutine calls the same method with true.
      ChangerEngine.startPlayback(ChangerEngine.INSTANCE, currentScope, false, this.effectCode, this.startPosition, this.endPosition);
      return kotlin.Unit.INSTANCE;
   }
}
