package app.coroutines;

import h.a.b.a.a;

import k.m;
import app.android.util.CommonUtils;

/**
 * Job node that passes the cause to its handler every time it is invoked, with no once-only guard.
 */
public final class InvokeOnCompletion extends JobNode<Job> {
    public final k.s.b.l<Throwable, m> handler;

    public InvokeOnCompletion(Job job, k.s.b.l<? super Throwable, m> lVar) {
        super(job);
        this.handler = (k.s.b.l<Throwable, m>) lVar;
    }

    @Override
    public Object k(Object obj) {
        this.handler.k((Throwable) obj);
        return m.a;
    }

    @Override
    public String toString() {
        StringBuilder k = a.k("InvokeOnCompletion[");
        k.append(getClass().getSimpleName());
        k.append('@');
        k.append(CommonUtils.identityHexString(this));
        k.append(']');
        return k.toString();
    }

    @Override
    public void handleCause(Throwable th) {
        this.handler.k(th);
    }
}
