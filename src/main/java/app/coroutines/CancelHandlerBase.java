/*
 * Throwable-to-Unit function with an extra abstract handle method.
 */
package app.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class CancelHandlerBase implements Function1<Throwable, Unit> {
    public abstract void handle(Throwable th);
}
