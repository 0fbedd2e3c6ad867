package app.coroutines;

import k.m;

/**
 * Function of the cause; subclasses implement handle for the cancel path.
 */
public abstract class CancelHandlerBase implements k.s.b.l<Throwable, m> {
    public abstract void handle(Throwable th);
}
