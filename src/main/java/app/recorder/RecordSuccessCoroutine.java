/*
 * Coroutine body that deletes the recording file held by its RecordSuccessCallback; the callback's
 * null-title branch launches it on GlobalScope. create builds a fresh instance bound to the same
 * callback and stores the given scope. invoke and invokeSuspend both end in a deleteFile call on
 * that file.
 */
package app.recorder;

import app.android.util.CommonUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "funny.effect.sounds.recorder.RecorderActivity$recordSuccess$1$1", f = "RecorderActivity.kt", l = {}, m = "invokeSuspend")
public final class RecordSuccessCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final RecordSuccessCallback callback;

    public RecordSuccessCoroutine(RecordSuccessCallback cal, Continuation d1) {
        super(2, d1);
        this.callback = cal;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        RecordSuccessCoroutine rec = null;
        if (completion == null) throw null;
        rec = new RecordSuccessCoroutine(this.callback, completion);
        rec.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) rec;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Calls deleteFile on the fresh instance directly rather than going through invokeSuspend.
        RecordSuccessCoroutine rec = (RecordSuccessCoroutine) (Object) create(scope, (Continuation) completion);
        CommonUtils.throwOnFailure(Unit.INSTANCE);
        CommonUtils.deleteFile(rec.callback.file);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object arg1) {
        // arg1 is the resume result; throwOnFailure is called with it before the file is deleted.
        CommonUtils.throwOnFailure(arg1);
        CommonUtils.deleteFile(callback.file);
        return Unit.INSTANCE;
    }
}
