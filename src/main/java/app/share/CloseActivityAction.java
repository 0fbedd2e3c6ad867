/*
 * Finishes the ShareReceiveActivity that owns the given ReceivedFileHandler. It is the
 * load-failure dialog's confirm action, so confirming the error closes the share screen.
 */
package app.share;

import app.share.ShareReceiveActivity.ReceivedFileHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CloseActivityAction extends Lambda implements Function0 {
  public final ReceivedFileHandler owner;

  public CloseActivityAction(ReceivedFileHandler fileHandler) {
    super(0);
    owner = fileHandler;
  }

  @Override
  public Object invoke() {
    this.owner.shareActivity.finish();
    return Unit.INSTANCE;
  }
}
