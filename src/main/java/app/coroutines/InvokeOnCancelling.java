/*
 * Wraps a Throwable handler as a node attached to a job. invoke forwards to handleCause, which is
 * the one place the handler runs, gated by the _invoked flag.
 */
package app.coroutines;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.android.util.CommonUtils;

/**
 * Job node whose handler runs at most once, even if invoke and handleCause are both called or race.
 */
public final class InvokeOnCancelling extends JobCancellingNode<Job> {
    /**
     * The updater finds the field by name, so _invoked must stay a volatile int with exactly that
     * name, or newUpdater throws when the class loads.
     */
    public static final AtomicIntegerFieldUpdater _invoked$FU = AtomicIntegerFieldUpdater.newUpdater(InvokeOnCancelling.class, "_invoked");
    public final Function1<Throwable, Unit> handler;
    public volatile int _invoked;

    public InvokeOnCancelling(Job job, Function1<? super Throwable, Unit> lVar) {
        super(job);
        this.handler = (Function1<Throwable, Unit>) lVar;
        // 0 means the handler has not run; 1 means a caller has claimed it.
        this._invoked = 0;
    }

    @Override
    public Unit invoke(Throwable obj) {
        handleCause((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public String toString() {
        StringBuilder k = new StringBuilder("InvokeOnCancelling[");
        // Shows this node's own class name, not the handler's.
        k.append(getClass().getSimpleName());
        k.append('@');
        k.append(CommonUtils.identityHexString(this));
        k.append(']');
        return k.toString();
    }

    @Override
    public void handleCause(Throwable th) {
        // The handler runs at most once
        if (_invoked$FU.compareAndSet(this, 0, 1)) {
            // Only the caller that wins the swap from 0 to 1 gets here; a later call, even with a
            // different cause, is dropped.
            this.handler.invoke(th);
        }
    }
}
