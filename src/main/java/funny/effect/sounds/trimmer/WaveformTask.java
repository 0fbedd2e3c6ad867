/*
 * Suspend body for TrimmerActivity.loadFile. It first empties the fixed trimmer temp file and then
 * fills it with the chosen audio. A file Uri is copied directly, while any other Uri is read
 * through the content resolver. FFmpeg then renders a mono waveform picture into the fixed wave
 * image file. The result is the Uri of the temp audio file when FFmpeg reports success, and null
 * otherwise.
 */
package funny.effect.sounds.trimmer;

import android.graphics.Color;
import android.net.Uri;

import app.android.util.CommonUtils;

import app.base.BaseAppKt;
import app.permission.Logger;
import app.audio.util.FFmpegUtil;
import app.audio.util.RingtoneExtensionsKt;
import app.storage.StoragePaths;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Copies the chosen audio into the trimmer's temporary file and renders its waveform image with FFmpeg.
 */
@DebugMetadata(
        c = "funny.effect.sounds.trimmer.TrimmerActivity$performHandle$2",
        f = "TrimmerActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class WaveformTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final Uri uri;

    public WaveformTask(Uri uri, Continuation completion) {
        super(2, completion);
        this.uri = uri;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each run gets a fresh instance carrying the same Uri and the caller's continuation.
        WaveformTask task = new WaveformTask(uri, completion);
        task.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) task;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((WaveformTask) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Rethrows if the coroutine was resumed with a failure.
            CommonUtils.throwOnFailure(result);
            File trimmer = StoragePaths.trimmerTmp;
            // Deleting first matters because copyTo below is called with overwrite set to false
            // and would fail on an existing file.
            CommonUtils.deleteFile(trimmer);
            if (RingtoneExtensionsKt.isFileUri(uri)) {
                try {
                    File source = androidx.core.net.UriKt.toFile(uri);
                    FilesKt.copyTo(source, trimmer, false, 8192);
                    // a copy that lives inside the app's own storage is no longer needed
                    if (StringsKt.contains(source.getAbsolutePath(), BaseAppKt.getAppContext().getPackageName(), false)) {
                        Logger.debug("TrimmerActivity", "删除生成trimmerFile的临时文件");
                        CommonUtils.deleteFile(source);
                    }
                } catch (Exception e) {
                    // Copy failures surface only in debuggable builds. Otherwise they are
                    // swallowed, and FFmpeg runs on whatever the temp path holds.
                    if (BaseAppKt.isDebuggable()) {
                        throw e;
                    }
                }
            } else {
                try {
                    InputStream stream = BaseAppKt.getAppContext().getContentResolver().openInputStream(uri);
                    // A null stream leaves the temp file absent.
                    if (stream != null) {
                        RingtoneExtensionsKt.copyStreamToFile(stream, trimmer);
                    }
                } catch (Exception e) {
                    if (BaseAppKt.isDebuggable()) {
                        throw e;
                    }
                }
            }

            FFmpegUtil ffmpeg = FFmpegUtil.instance;
            File dst = StoragePaths.trimmerTmp;
            File out = StoragePaths.waveImage;
            Uri resultUri = null;
            // The old image is removed so a failed run cannot leave a stale picture behind.
            CommonUtils.deleteFile(out);
            ArrayList list = new ArrayList<>();
            // -y lets FFmpeg overwrite, -vn drops any video, and -vframes 1 writes a single
            // 360x180 image.
            list.add("-y");
            list.add("-i");
            list.add(dst.getCanonicalPath());
            list.add("-vn");
            list.add("-filter_complex");
            // The mask drops the alpha byte so exactly six hex digits remain; Color.LTGRAY,
            // 0xFFCCCCCC, becomes "#CCCCCC".
            list.add("aformat=channel_layouts=mono,showwavespic=s=360x180:colors=" + String.format("#%06X",
                    Arrays.copyOf(new Object[]{Integer.valueOf(Color.LTGRAY & 0xffffff)}, 1)));
            list.add("-vframes");
            list.add("1");
            list.add(out.getCanonicalPath());
            if (ffmpeg.executeCommand(list)) {
                // The returned Uri points to the copied audio, not to the waveform image.
                resultUri = Uri.fromFile(StoragePaths.trimmerTmp);
            }
            return resultUri;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws any Throwable, checked ones included, without wrapping it, by using an unchecked
    // generic cast.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
