/*
 * Cancellation handler that wraps a Throwable-to-Unit function. handle and invoke both pass the
 * throwable straight to it, and toString shows the function's simple class name and this object's
 * identity hash in hex.
 */
package app.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.android.util.CommonUtils;

public final class InvokeOnCancel extends CancelHandler {
    public final Function1<Throwable, Unit> handler;

    public InvokeOnCancel(Function1<? super Throwable, Unit> lVar) {
        // Nothing here guards against repeats: every handle or invoke call runs the function
        // again.
        this.handler = (Function1<Throwable, Unit>) lVar;
    }

    @Override
    public void handle(Throwable th) {
        this.handler.invoke(th);
    }

    @Override
    public Unit invoke(Throwable obj) {
        this.handler.invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public String toString() {
        StringBuilder k = new StringBuilder("InvokeOnCancel[");
        k.append(CommonUtils.simpleClassName(this.handler));
        k.append('@');
        k.append(CommonUtils.identityHexString(this));
        k.append(']');
        return k.toString();
    }
}
