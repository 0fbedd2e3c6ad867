/*
 * Contract for a cancellable unit of work held in a CoroutineContext under JobKey, with calls to
 * cancel it, query its state, attach children, register completion handlers and start it.
 */
package app.coroutines;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineExceptionHandler;

public interface Job extends CoroutineContext.Element {
    final JobKey KEY = JobKey.INSTANCE;

    void cancel(CancellationException cancellationException);

    CancellationException getCancellationException();

    boolean isActive();

    ChildHandle attachChild(ChildJob childJob);

    DisposableHandle invokeOnCompletion(boolean z, boolean z2, Function1<? super Throwable, Unit> lVar);

    boolean start();

    public final static class JobKey implements CoroutineContext.Key<Job> {
        /**
         * A single shared key, so lookups through Job.KEY and JobKey.INSTANCE find the same
         * element.
         */
        public static final JobKey INSTANCE;

        static {
            JobKey nVar = new JobKey();
            INSTANCE = nVar;
            CoroutineExceptionHandler.Key cVar = CoroutineExceptionHandler.Key;
        }
    }
}
