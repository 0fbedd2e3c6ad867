/*
 * Coroutine body for batch deletion: it calls delete2 on each audio file of the captured list in
 * iteration order. create builds a fresh instance bound to the supplied scope and continuation.
 * invoke creates that instance and runs it immediately with Unit. invokeSuspend first passes the
 * incoming result to throwOnFailure. It has no suspension points, so all deletions run in a single
 * step.
 */
package app.mysound;

import app.android.util.CommonUtils;
import app.result.AudioFile;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "funny.effect.sounds.mysound.MySoundAdapter$performDelete$1", f = "MySoundAdapter.kt", l = {}, m = "invokeSuspend")
public final class PerformDeleteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final List items;

    public PerformDeleteCoroutine(List list, Continuation completion) {
        super(2, completion);
        this.items = list;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each launch gets its own instance and scope, but they share the same list object.
        PerformDeleteCoroutine continuation = new PerformDeleteCoroutine(this.items, completion);
        continuation.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) continuation;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PerformDeleteCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CommonUtils.throwOnFailure($result);
        // Deletion follows list order; an exception from delete2 stops the loop and leaves the
        // remaining files untouched.
        Iterator iterator = this.items.iterator();

        while (iterator.hasNext()) {
            AudioFile it = (AudioFile) iterator.next();
            it.delete2();
        }

        return Unit.INSTANCE;
    }
}
