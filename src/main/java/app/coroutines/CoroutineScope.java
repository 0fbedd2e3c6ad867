/*
 * Anything that exposes a CoroutineContext through its single getter.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineScope {
    CoroutineContext getCoroutineContext();
}
