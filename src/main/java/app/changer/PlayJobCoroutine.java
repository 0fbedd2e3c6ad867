package app.changer;

import app.android.util.CommonUtils;

/**
 * Coroutine body for one playback run of an effect between startPosition and endPosition.
 */
@k.p.j.a.e_2(
   c = "funny.effect.sounds.changer.ChangerController$newPlayJob$1",
   f = "ChangerController.kt",
   l = {},
   m = "invokeSuspend"
)
public final class PlayJobCoroutine extends k.p.j.a.h_2 implements k.s.b.p {
   public final int effectCode;
   public final int endPosition;
   public e.a.a0 scope;
   public final int startPosition;

   public PlayJobCoroutine(int effectCode, int startPosition, int endPosition, k.p.d completion) {
      super(2, completion);
      this.effectCode = effectCode;
      this.startPosition = startPosition;
      this.endPosition = endPosition;
   }

   @Override
   public final k.p.d a(Object value, k.p.d completion) {
      if (completion != null) {
         // Each start gets a fresh instance bound to the new scope, carrying the same effect and
         // positions.
         PlayJobCoroutine job = new PlayJobCoroutine(this.effectCode, this.startPosition, this.endPosition, completion);
         job.scope = (e.a.a0)value;
         return job;
      } else {
         throw null;
      }
   }

   @Override
   public final Object i(Object value, Object completion) {
      return ((PlayJobCoroutine)this.a(value, (k.p.d)completion)).l(k.m.a);
   }

   @Override
   public final Object l(Object result) {
      CommonUtils.throwOnFailure(result);
      e.a.a0 currentScope = this.scope;
      // false selects playback. SaveJobCoroutine passes true here.
      ChangerController2.startPlayback(ChangerController2.INSTANCE, currentScope, false, this.effectCode, this.startPosition, this.endPosition);
      return k.m.a;
   }
}
