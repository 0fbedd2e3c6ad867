/*
 * Implements a job with just two phases, new-or-active and cancelled. Handlers registered through
 * invokeOnCompletion or attachChild wait in a list. The first cancel stores the cause, takes the
 * list under the lock and runs each handler outside it with that cause. initParentJob starts the
 * given parent and attaches this job to it, so cancelling the parent cancels this job.
 */
package app.coroutines;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.jvm.functions.Function1;

/**
 * Plain job: new or active until cancelled; cancel runs the registered handlers once with the cause.
 */
public class JobSupport extends AbstractCoroutineContextElement implements ChildJob {
    /**
     * The handle by which this job is attached to its parent, or null without a parent.
     */
    public volatile Object _parentHandle;
    /**
     * Emptied when cancel takes its contents, so a handler runs at most once through this list.
     */
    private final List<Function1<? super Throwable, Unit>> handlers = new ArrayList<>();
    private boolean active;
    /**
     * Null until the first cancel; once set it never changes and marks the job as cancelled.
     */
    private CancellationException cancellation;

    public JobSupport(boolean active) {
        super(Job.KEY);
        this.active = active;
    }

    public void initParentJob(Job parent) {
        if (parent != null) {
            parent.start();
            this._parentHandle = parent.attachChild(this);
        }
    }

    public boolean isScopedBoundary() {
        return false;
    }

    public boolean handlesChildFailure() {
        return false;
    }

    @Override
    public synchronized boolean isActive() {
        // A started job still reads inactive once cancelled.
        return this.active && this.cancellation == null;
    }

    @Override
    public synchronized boolean start() {
        // A cancelled job cannot start, and a second start returns false.
        if (this.active || this.cancellation != null) {
            return false;
        }
        this.active = true;
        return true;
    }

    @Override
    public void cancel(CancellationException cancellationException) {
        List<Function1<? super Throwable, Unit>> toRun;
        synchronized (this) {
            if (this.cancellation != null) {
                return;
            }
            // A null argument gets a default JobCancellationException that names this job.
            this.cancellation = cancellationException != null ? cancellationException
                    : new JobCancellationException("Job was cancelled", null, this);
            // Copying and clearing under the lock lets the handlers run with the lock released, so
            // a handler calling back into this job, such as removeHandler, does not run while it
            // is held.
            toRun = new ArrayList<>(this.handlers);
            this.handlers.clear();
        }
        for (Function1<? super Throwable, Unit> handler : toRun) {
            handler.invoke(this.cancellation);
        }
    }

    @Override
    public synchronized CancellationException getCancellationException() {
        // Only a cancelled job has an exception; asking earlier throws.
        if (this.cancellation == null) {
            throw new IllegalStateException("Job is still new or active: " + this);
        }
        return this.cancellation;
    }

    @Override
    public ChildHandle attachChild(ChildJob childJob) {
        ChildHandleNode node = new ChildHandleNode(this, childJob);
        // invokeImmediately is true, so a child attached to a job that is already cancelled is
        // cancelled at once.
        invokeOnCompletion(true, true, node);
        return node;
    }

    @Override
    public DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Function1<? super Throwable, Unit> handler) {
        synchronized (this) {
            // Still live: the handler waits in the list and the returned handle removes it again.
            if (this.cancellation == null) {
                this.handlers.add(handler);
                return () -> removeHandler(handler);
            }
        }
        // Already cancelled: the handler runs now, outside the lock, or never when
        // invokeImmediately is false; either way the returned handle does nothing.
        if (invokeImmediately) {
            handler.invoke(this.cancellation);
        }
        return () -> { };
    }

    synchronized void removeHandler(Function1<? super Throwable, Unit> handler) {
        this.handlers.remove(handler);
    }
}
