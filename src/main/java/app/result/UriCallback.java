/*
 * Completion callback handed to a change controller's `applyEffect`. It hides the loader, turns
 * off keep-screen-on and clears the controller's `busy` flag. It then either resumes the waiting
 * coroutine or logs a failure that includes `sourceInfo`.
 */
package app.result;

import android.net.Uri;

import app.android.util.CommonUtils;
import app.audio.util.DelayedShow;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UriCallback extends Lambda implements Function1 {
   public final DelayedShow loader;
   public final Object sourceInfo;
   public final BaseChangeController controller;
   public final Continuation continuation;

   public UriCallback(DelayedShow loader, Object sourceInfo, BaseChangeController controller, Continuation continuation) {
      super(1);
      this.loader = loader;
      this.sourceInfo = sourceInfo;
      this.controller = controller;
      this.continuation = continuation;
   }

   // Resumes the waiting coroutine with (uri, file name), or reports a failure when no uri came back.
   @Override
   public Object invoke(Object result) {
      Uri uri = (Uri)result;
      // These cleanup steps run before the null check, so they happen on success and failure
      // alike.
      this.loader.hide();
      CommonUtils.setKeepScreenOn(this.controller.activity, false);
      BaseChangeController controller = this.controller;
      controller.busy = false;
      if (uri != null) {
         Continuation continuation = this.continuation;
         // `toFile` accepts only "file" scheme uris. The name drops the last extension; for
         // example, ".../robot.mp3" resumes with (uri, "robot").
         String name = kotlin.io.FilesKt.getNameWithoutExtension(androidx.core.net.UriKt.toFile(uri));
         continuation.resumeWith(new Pair<>(uri, name));
      } else {
         // The failure value reads "Uri is null, " followed by `sourceInfo`. The continuation is
         // not resumed on this path.
         StringBuilder message = new StringBuilder("Uri is null, ");
         message.append(this.sourceInfo);
         controller.showError(message.toString());
      }

      return Unit.INSTANCE;
   }
}
