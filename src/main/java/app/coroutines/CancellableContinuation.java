package app.coroutines;

import k.m;

/**
 * Continuation that can be cancelled, or resumed through a token.
 */
public interface CancellableContinuation<T> extends k.p.d<T> {
    void completeResume(ResumeToken token, T value);

    void invokeOnCancellation(k.s.b.l<? super Throwable, m> lVar);

    void resume(Object obj);

    Object tryResume(T t, Object obj);

    Object tryResumeWithException(Throwable th);
}
