/*
 * Attaches a child job to its parent JobSupport as a cancelling handler: when the parent cancels,
 * invoke hands over to handleCause, which cancels the child; dispose unregisters the node from the
 * parent.
 */
package app.coroutines;

import kotlin.Unit;

/**
 * Registered on the parent job: cancels the child when the parent is cancelled.
 */
public final class ChildHandleNode extends JobCancellingNode<JobSupport> implements ChildHandle {
    public final ChildJob childJob;

    public ChildHandleNode(JobSupport parent, ChildJob childJob) {
        super(parent);
        this.childJob = childJob;
    }

    @Override
    public Unit invoke(Throwable th) {
        handleCause(th);
        return Unit.INSTANCE;
    }

    @Override
    public void handleCause(Throwable th) {
        // JobSupport only invokes its handlers once its cancellation is set, so
        // getCancellationException does not throw on that path.
        this.childJob.cancel(this.job.getCancellationException());
    }

    @Override
    public void dispose() {
        this.job.removeHandler(this);
    }
}
