/*
 * A Job that also yields a result through await, which takes a Continuation.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;

public interface Deferred<T> extends Job {
    Object await(Continuation<? super T> dVar);
}
