/*
 * Coroutine body that turns an audio uri into a mono 16-bit PCM WAV at StoragePaths.playWav and
 * returns that file's uri. It returns null when FFmpeg reports failure or the output file is
 * missing. File uris are read in place; any other uri is first copied into
 * StoragePaths.changerTmp. The output sample rate is the first rate from getSampleRates that an
 * AudioRecord can initialize with, or 16000 if none can. After conversion, an input whose path
 * contains the app's package name is deleted.
 */
package funny.effect.sounds.changer;

import android.media.AudioRecord;
import android.net.Uri;

import app.android.util.CommonUtils;
import app.audio.util.FFmpegUtil;
import app.audio.util.RingtoneExtensionsKt;
import app.base.BaseAppKt;
import app.permission.Logger;
import app.storage.StoragePaths;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "funny.effect.sounds.changer.ChangerActivity$performHandle$2", f = "ChangerActivity.kt", l = {}, m = "invokeSuspend")
public final class WavConversion extends SuspendLambda implements Function2<Object, Object, Object> {
   // Set in create from the value the coroutine was started with.
   public CoroutineScope scope;
   public final Uri uri;

   public WavConversion(Uri uri, Continuation continuation) {
      super(2, continuation);
      this.uri = uri;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      WavConversion conversion = new WavConversion(this.uri, completion);
      conversion.scope = (CoroutineScope) value;
      return (Continuation<Unit>) (Continuation) conversion;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // Builds a fresh copy through create and runs it at once, resuming with Unit.
      return ((WavConversion) (Continuation) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         // Rethrows if the resume value carries a failure, before any file work starts.
         CommonUtils.throwOnFailure(result);
         File file;
         if (RingtoneExtensionsKt.isFileUri(this.uri)) {
            file = androidx.core.net.UriKt.toFile(this.uri);
         } else {
            // Copy the content to a temporary file first
            file = StoragePaths.changerTmp;
            // The old temp copy is removed first. If opening or copying fails, the exception is
            // caught here and conversion still proceeds with this path as input.
            CommonUtils.deleteFile(file);
            try {
               InputStream stream = BaseAppKt.getAppContext().getContentResolver().openInputStream(this.uri);
               if (stream != null) {
                  RingtoneExtensionsKt.copyStreamToFile(stream, file);
                  stream.close();
               }
            } catch (Exception e) {
               BaseAppKt.isDebuggable();
            }
         }

         FFmpegUtil ffmpeg = FFmpegUtil.instance;
         File wavFile = StoragePaths.playWav;
         // Pick the first sample rate the device can record mono 16-bit audio with
         Integer supportedRate = null;
         for (int rate : RingtoneExtensionsKt.getSampleRates()) {
            AudioRecord record;
            try {
               // Per Android's constants, 16 is CHANNEL_IN_MONO, 2 is ENCODING_PCM_16BIT and
               // source 1 is the microphone; getState() == 1 below means STATE_INITIALIZED.
               int minBufferSize = AudioRecord.getMinBufferSize(rate, 16, 2);
               record = new AudioRecord(1, rate, 16, 2, minBufferSize);
            } catch (Exception e) {
               // In debuggable builds the exception propagates; otherwise this rate simply counts
               // as unsupported.
               if (BaseAppKt.isDebuggable()) {
                  throw e;
               }
               record = null;
            }
            boolean initialized = record != null && record.getState() == 1;
            // Each probe record is released whether or not it initialized, so no recorder is held
            // after probing.
            if (record != null) {
               record.release();
            }
            if (initialized) {
               supportedRate = rate;
               break;
            }
         }

         int sampleRate = supportedRate != null ? supportedRate : 16000;
         CommonUtils.deleteFile(wavFile);
         // -y overwrites the output, -vn drops any video stream, and pcm_s16le with -ar and -ac 1
         // gives mono 16-bit little-endian PCM. For example, a probed rate of 44100 yields -ar
         // 44100.
         ArrayList<String> args = new ArrayList<>();
         args.add("-y");
         args.add("-i");
         args.add(file.getCanonicalPath());
         args.add("-vn");
         args.add("-acodec");
         args.add("pcm_s16le");
         args.add("-ar");
         args.add(String.valueOf(sampleRate));
         args.add("-ac");
         args.add(String.valueOf(1));
         args.add(wavFile.getCanonicalPath());
         boolean converted = ffmpeg.executeCommand(args);
         // Only inputs whose absolute path contains the package name are deleted, so files outside
         // such paths are left in place.
         if (kotlin.text.StringsKt.contains(file.getAbsolutePath(), BaseAppKt.getAppContext().getPackageName(), false)) {
            Logger.debug("ChangerController",
                    "wav\u6587\u4ef6\u8f6c\u6362\u6210\u529f\u540e\u5220\u9664\u4e34\u65f6\u6587\u4ef6");
            CommonUtils.deleteFile(file);
         }

         Uri output = null;
         // Null is returned when FFmpeg reports failure or when playWav does not exist afterwards.
         if (converted) {
            if (StoragePaths.playWav.exists()) {
               output = Uri.fromFile(StoragePaths.playWav);
            }
         }
         return output;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
