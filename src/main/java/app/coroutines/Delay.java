package app.coroutines;

import k.m;

/**
 * Resumes the continuation once timeMillis has passed.
 */
public interface Delay {
    void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation<? super m> continuation);
}
