package app.coroutines;

/**
 * Exposes the coroutine context for work started from this scope.
 */
public interface CoroutineScope {
    k.p.f getCoroutineContext();
}
