/*
 * Coroutine body that loads the waveform image stored at StoragePaths.waveImage into the
 * TrimmerView, deletes the file and requests a redraw. create builds a fresh job bound to the
 * given scope for each launch. invoke chains create with invokeSuspend, which does all the work in
 * one pass with no suspension points.
 */
package app.trimmer;

import android.graphics.BitmapFactory;

import java.io.File;

import app.storage.StoragePaths;

import app.android.util.CommonUtils;

import kotlinx.coroutines.CoroutineScope;

import funny.effect.sounds.trimmer.TrimmerView;

import kotlin.jvm.functions.Function2;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "funny.effect.sounds.trimmer.TrimmerView$drawWave$1", f = "TrimmerView.kt", l = {}, m = "invokeSuspend")
public final class WaveformLoadJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final TrimmerView view;

    public WaveformLoadJob(TrimmerView trimmerView, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.view = trimmerView;
    }

    @Override public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        if (completion == null) {
            throw null;
        }
        WaveformLoadJob job = new WaveformLoadJob(this.view, completion);
        job.scope = (CoroutineScope) obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) job;
    }

    @Override public final Object invoke(Object p1, Object p2) {
        return ((WaveformLoadJob) (Object) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override public final Object invokeSuspend(Object obj) {
        CommonUtils.throwOnFailure(obj);
        TrimmerView trimmerView = this.view;
        File file = StoragePaths.waveImage;
        // decodeFile returns null when the file is missing or cannot be decoded, so waveBitmap may
        // become null here.
        trimmerView.waveBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        // The image file is removed after reading, whatever the decode result was.
        CommonUtils.deleteFile(StoragePaths.waveImage);
        // postInvalidate rather than invalidate lets this run off the UI thread.
        this.view.postInvalidate();
        return kotlin.Unit.INSTANCE;
    }
}
