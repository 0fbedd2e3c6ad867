/*
 * Coroutine body that deletes a single audio file through delete2. create builds a fresh instance
 * for each launch, bound to the supplied scope and continuation. invoke creates that instance and
 * runs invokeSuspend at once with Unit. invokeSuspend first passes the incoming result to
 * throwOnFailure and then deletes the file. It has no suspension points, so the whole deletion
 * happens in one step.
 */
package app.mysound;

import app.android.util.CommonUtils;
import app.result.AudioFile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "funny.effect.sounds.mysound.MySoundActivity$deleteItem$1", f = "MySoundActivity.kt", l = {}, m = "invokeSuspend")
public final class DeleteItemCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final AudioFile item;

    public DeleteItemCoroutine(AudioFile item, Continuation completion) {
        super(2, completion);
        this.item = item;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A new instance per run keeps each launch's scope separate while sharing the same
        // captured item.
        DeleteItemCoroutine continuation = new DeleteItemCoroutine(this.item, completion);
        continuation.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) continuation;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DeleteItemCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CommonUtils.throwOnFailure($result);
        // Any exception from delete2 propagates out of the coroutine; no result is returned other
        // than Unit.
        this.item.delete2();
        return Unit.INSTANCE;
    }
}
