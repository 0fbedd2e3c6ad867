/*
 * Provides the shared Delay: each scheduleResumeAfterDelay queues a resume on one single-threaded
 * scheduler, and cancelling the continuation first cancels that queued resume.
 */
package app.coroutines;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * Shared delay: resumes continuations from one daemon thread once their time has passed.
 */
public final class DefaultExecutor implements Delay {
    public static final DefaultExecutor INSTANCE = new DefaultExecutor();

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "app.coroutines.DefaultExecutor");
        // A daemon thread keeps pending delays from holding the process open.
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation<? super Unit> continuation) {
        ScheduledFuture<?> future = executor.schedule(() -> continuation.resume(Unit.INSTANCE), timeMillis, TimeUnit.MILLISECONDS);
        // Without this, a cancelled continuation would still be resumed when its delay ran out.
        continuation.invokeOnCancellation(cause -> {
            // false: a resume already running is left to finish.
            future.cancel(false);
            return Unit.INSTANCE;
        });
    }
}
