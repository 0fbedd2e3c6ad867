/*
 * Zero-argument action that hands the adapter's progressUpdater runnable to
 * HandlerHelper.postRunnable each time it is invoked.
 */
package app.mysound;

import app.permission.HandlerHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ListRefreshAction extends Lambda implements Function0 {
    public final MySoundAdapter adapter;

    public ListRefreshAction(MySoundAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }

    @Override
    public Object invoke() {
        HandlerHelper.postRunnable(this.adapter.progressUpdater);
        return Unit.INSTANCE;
    }
}
