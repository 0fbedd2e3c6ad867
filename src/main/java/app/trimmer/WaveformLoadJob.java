package app.trimmer;

import android.graphics.BitmapFactory;

import java.io.File;

import app.storage.StoragePaths;

import app.android.util.CommonUtils;

import app.coroutines.a0;

import funny.effect.sounds.trimmer.TrimmerView;

import k.s.b.p;

@k.p.j.a.e_2(c = "funny.effect.sounds.trimmer.TrimmerView$drawWave$1", f = "TrimmerView.kt", l = {}, m = "invokeSuspend")
public final class WaveformLoadJob extends k.p.j.a.h_2 implements p {
    public a0 scope;
    public final TrimmerView $view;

    public WaveformLoadJob(TrimmerView trimmerView, k.p.d dVar) {
        super(2, dVar);
        this.$view = trimmerView;
    }

    // A fresh job per start, bound to the same view and holding the given scope.
    @Override public final k.p.d<k.m> a(Object obj, k.p.d<?> dVar) {
        if (dVar == null) {
            throw null;
        }
        WaveformLoadJob job = new WaveformLoadJob(this.$view, dVar);
        job.scope = (a0) obj;
        return (k.p.d<k.m>) (k.p.d) job;
    }

    @Override public final Object i(Object p1, Object p2) {
        return ((WaveformLoadJob) (Object) a(p1, (k.p.d) p2)).l(k.m.a);
    }

    // Decodes the wave image into the view, then deletes the file, so it can be read only once. A
    // later run finds no file, and decodeFile then yields null.
    @Override public final Object l(Object obj) {
        CommonUtils.throwOnFailure(obj);
        TrimmerView trimmerView = this.$view;
        StoragePaths storagePaths = StoragePaths.INSTANCE;
        File file = StoragePaths.waveImage;
        trimmerView.waveBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        StoragePaths storagePaths2 = StoragePaths.INSTANCE;
        File file2 = StoragePaths.waveImage;
        CommonUtils.deleteFile(file2);
        this.$view.postInvalidate();
        return k.m.a;
    }
}
