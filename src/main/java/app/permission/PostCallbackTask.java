/*
 * Runnable task posted by HandlerHelper.postCallback that, when run, passes its stored value to
 * the callback on the handler's thread.
 */
package app.permission;

import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

public final class PostCallbackTask implements HandlerTask {

  public final Object value;
  @NotNull
  public final Function1 callback;

  @Override
  public void run() {
    this.callback.invoke(this.value);
  }

  public PostCallbackTask(Object value, @NotNull Function1 callback) {
    this.value = value;
    this.callback = callback;
  }
}
