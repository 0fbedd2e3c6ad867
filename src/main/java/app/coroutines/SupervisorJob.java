/*
 * Job that always reports it handles child failures and decides once, in its constructor, whether
 * it is a scoped boundary. It starts from the job held in its own parent handle and follows each
 * job's parent handle upward, setting supervisor to true as soon as one of those jobs reports
 * isScopedBoundary.
 */
package app.coroutines;

public class SupervisorJob extends JobSupport implements CompletableJob {
    public final boolean supervisor;

    public SupervisorJob(Job job) {
        super(true);
        boolean z;
        // The parent is attached before _parentHandle is read below.
        initParentJob(job);
        Object obj = (ChildHandle) this._parentHandle;
        JobSupport jobSupport = null;
        // A missing handle, or one that is not a ChildHandleNode, leaves supervisor false.
        if (!(obj instanceof ChildHandleNode)) {
            obj = null;
        }
        ChildHandleNode nVar = (ChildHandleNode) obj;
        z = false;
        if (nVar != null) {
            JobSupport jobSupport2 = (JobSupport) nVar.job;
            if (jobSupport2 != null) {
                // Walk up the parent chain looking for a scoped boundary
                while (true) {
                    // For a chain A, then A's parent B, where only B reports true, the walk checks
                    // A, moves to B and stops with true.
                    if (jobSupport2.isScopedBoundary()) {
                        z = true;
                        break;
                    }
                    Object obj2 = (ChildHandle) jobSupport2._parentHandle;
                    if (!(obj2 instanceof ChildHandleNode)) {
                        obj2 = null;
                    }
                    ChildHandleNode nVar2 = (ChildHandleNode) obj2;
                    if (nVar2 != null) {
                        jobSupport = (JobSupport) nVar2.job;
                    } else {
                        jobSupport = null;
                    }
                    // The walk ends with false once a handle is not a ChildHandleNode or its job
                    // is null.
                    if (jobSupport == null) {
                        break;
                    }
                    jobSupport2 = jobSupport;
                }
            }
        }
        // Fixed from here on; isScopedBoundary returns this stored answer, so later changes up the
        // chain are not seen.
        this.supervisor = z;
    }

    @Override
    public boolean isScopedBoundary() {
        return this.supervisor;
    }

    @Override
    public boolean handlesChildFailure() {
        // True whatever the supervisor flag holds.
        return true;
    }
}
