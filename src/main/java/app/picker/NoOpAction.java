package app.picker;

import k.Unit;
import k.s.b.Function0;
import k.s.c.Lambda;

/**
 * Shared do-nothing callback for dialogs whose confirmation needs no follow-up.
 */
public final class NoOpAction extends Lambda implements Function0 {
  public static final NoOpAction INSTANCE = new NoOpAction();

  public NoOpAction() {
    super(0);
  }

  @Override
  public Object invoke() {
    return Unit.INSTANCE;
  }
}
