package app.coroutines;

/**
 * A job that also yields a result of type T through await.
 */
public interface Deferred<T> extends Job {
    Object await(k.p.d<? super T> dVar);
}
