package app.coroutines;

import h.a.b.a.a;

import k.m;
import app.android.util.CommonUtils;

/**
 * Forwards the cause to its callback on every call; InvokeOnCancelling, by contrast, runs only
 * once.
 */
public final class InvokeOnCancel extends CancelHandler {
    public final k.s.b.l<Throwable, m> handler;

    public InvokeOnCancel(k.s.b.l<? super Throwable, m> lVar) {
        this.handler = (k.s.b.l<Throwable, m>) lVar;
    }

    @Override
    public void handle(Throwable th) {
        this.handler.k(th);
    }

    @Override
    public Object k(Object obj) {
        this.handler.k((Throwable) obj);
        return m.a;
    }

    @Override
    public String toString() {
        // Shows the handler's class and this node's identity hash.
        StringBuilder k = a.k("InvokeOnCancel[");
        k.append(CommonUtils.simpleClassName(this.handler));
        k.append('@');
        k.append(CommonUtils.identityHexString(this));
        k.append(']');
        return k.toString();
    }
}
