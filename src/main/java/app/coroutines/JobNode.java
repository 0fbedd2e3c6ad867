package app.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Completion handler registered on job; handleCause receives the cause.
 */
public abstract class JobNode<J extends Job> implements Function1<Throwable, Unit> {
    public final J job;

    public JobNode(J job) {
        this.job = job;
    }

    public abstract void handleCause(Throwable th);
}
