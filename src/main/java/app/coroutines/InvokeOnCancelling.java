package app.coroutines;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import h.a.b.a.a;

import k.m;
import app.android.util.CommonUtils;

/**
 * Job node whose handler runs at most once, even if k and handleCause are both called or race.
 */
public final class InvokeOnCancelling extends JobCancellingNode<Job> {
    /**
     * The updater needs _invoked to stay a volatile int field with exactly this name.
     */
    public static final AtomicIntegerFieldUpdater _invoked$FU = AtomicIntegerFieldUpdater.newUpdater(InvokeOnCancelling.class, "_invoked");
    public final k.s.b.l<Throwable, m> handler;
    public volatile int _invoked;

    public InvokeOnCancelling(Job job, k.s.b.l<? super Throwable, m> lVar) {
        super(job);
        this.handler = (k.s.b.l<Throwable, m>) lVar;
        // 0 means the handler has not run; the first call sets it to 1.
        this._invoked = 0;
    }

    @Override
    public Object k(Object obj) {
        handleCause((Throwable) obj);
        return m.a;
    }

    @Override
    public String toString() {
        StringBuilder k = a.k("InvokeOnCancelling[");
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
            this.handler.k(th);
        }
    }
}
