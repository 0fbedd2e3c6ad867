/*
 * Cancellation exception that records the Job it concerns and an optional cause. Equality and
 * hashing use the message, the job and the cause, so two exceptions built from the same three
 * values compare equal. toString appends the job after the usual text.
 */
package app.coroutines;

import java.util.concurrent.CancellationException;

public final class JobCancellationException extends CancellationException {
    public final Job job;

    public JobCancellationException(String str, Throwable th, Job job2) {
        super(str);
        this.job = job2;
        // The cause is set only when non-null, because the superclass constructor used here takes
        // only a message; initCause may be called once per instance.
        if (th != null) {
            initCause(th);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is equal at once; otherwise the message, job and cause must all match,
        // with null matching null.
        if (obj != this) {
            if (obj instanceof JobCancellationException) {
                JobCancellationException nVar = (JobCancellationException) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(nVar.getMessage(), getMessage())) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(nVar.job, this.job)) {
                        if (kotlin.jvm.internal.Intrinsics.areEqual(nVar.getCause(), getCause())) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    // The stack trace is not filled in
    @Override
    public Throwable fillInStackTrace() {
        // Returning this without calling super keeps construction from walking the stack.
        return this;
    }

    @Override
    public int hashCode() {
        String message = getMessage();
        // hashCode needs a non-null message and job; a null message throws NullPointerException.
        if (message != null) {
            int hashCode = message.hashCode();
            int hashCode2 = this.job.hashCode();
            Throwable cause = getCause();
            // With message hash 1, job hash 2 and no cause: (2 + 1 * 31) * 31 + 0 = 1023.
            return ((hashCode2 + (hashCode * 31)) * 31) + (cause != null ? cause.hashCode() : 0);
        }
        throw null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append("; job=");
        sb.append(this.job);
        return sb.toString();
    }
}
