/*
 * Schedules resuming a continuation after the given number of milliseconds.
 */
package app.coroutines;

import kotlin.Unit;

public interface Delay {
    void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation<? super Unit> continuation);
}
