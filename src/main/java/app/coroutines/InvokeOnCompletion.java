/*
 * Job node that passes the cause straight to a wrapped handler on each invoke or handleCause call.
 * Unlike InvokeOnCancelling it keeps no flag, so repeated calls run the handler each time.
 */
package app.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.android.util.CommonUtils;

public final class InvokeOnCompletion extends JobNode<Job> {
    public final Function1<Throwable, Unit> handler;

    public InvokeOnCompletion(Job job, Function1<? super Throwable, Unit> lVar) {
        super(job);
        this.handler = (Function1<Throwable, Unit>) lVar;
    }

    @Override
    public Unit invoke(Throwable obj) {
        this.handler.invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public String toString() {
        StringBuilder k = new StringBuilder("InvokeOnCompletion[");
        // Shows this node's own class name rather than the handler's.
        k.append(getClass().getSimpleName());
        k.append('@');
        k.append(CommonUtils.identityHexString(this));
        k.append(']');
        return k.toString();
    }

    @Override
    public void handleCause(Throwable th) {
        this.handler.invoke(th);
    }
}
