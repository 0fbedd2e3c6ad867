/*
 * Each invocation hands the owning MultiPickerAdapter's progressUpdater to
 * HandlerHelper.postRunnable and returns Unit; it holds no other state.
 */
package app.picker;

import app.permission.HandlerHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RetryAction extends Lambda implements Function0 {
  public final MultiPickerAdapter owner;

  public RetryAction(MultiPickerAdapter multiPickerAdapter) {
    super(0);
    owner = multiPickerAdapter;
  }

  @Override
  public Object invoke() {
    HandlerHelper.postRunnable(
        this.owner.progressUpdater);
    return Unit.INSTANCE;
  }
}
