package app.coroutines;

import java.util.concurrent.CancellationException;

import k.m;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * A cancellable unit of work, stored in a coroutine context under KEY.
 */
public interface Job extends k.p.f.a {
    final JobKey KEY = JobKey.INSTANCE;

    void cancel(CancellationException cancellationException);

    CancellationException getCancellationException();

    boolean isActive();

    ChildHandle attachChild(ChildJob childJob);

    DisposableHandle invokeOnCompletion(boolean z, boolean z2, k.s.b.l<? super Throwable, m> lVar);

    boolean start();

    /**
     * Singleton key; Job.KEY and JobKey.INSTANCE are the same object.
     */
    public final static class JobKey implements k.p.f.b<Job> {
        public static final JobKey INSTANCE;

        static {
            JobKey nVar = new JobKey();
            INSTANCE = nVar;
            CoroutineExceptionHandler.a cVar = CoroutineExceptionHandler.c;
        }
    }
}
