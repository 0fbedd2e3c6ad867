/*
 * Extends Continuation with a cancellation hook, a direct resume, attempted resumes with a value
 * or exception, and completion from a ResumeToken.
 */
package app.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface CancellableContinuation<T> extends Continuation<T> {
    void completeResume(ResumeToken token, T value);

    void invokeOnCancellation(Function1<? super Throwable, Unit> lVar);

    void resume(Object obj);

    Object tryResume(T t, Object obj);

    Object tryResumeWithException(Throwable th);
}
