/*
 * Coroutine body that renders the source file through the chosen effect and converts the result
 * into the saved file. It starts the engine if needed, loads the source WAV, and points native
 * output at a temporary save WAV at the engine's current sample rate. It then runs playback in
 * save mode. Unless its scope was cancelled, it converts that WAV into the final file and
 * broadcasts ACTION_SAVE_FINISH, adding the result URI only when conversion succeeded. The
 * temporary play and save WAV files are deleted at the end in both cases.
 */
package app.changer;

import android.content.Intent;
import android.net.Uri;

import app.android.util.CommonUtils;
import app.audio.util.FFmpegUtil;
import app.base.BaseAppKt;
import app.mysound.SoundFolders;
import app.permission.Logger;
import app.storage.StoragePaths;

import funny.effect.sounds.changer.ProgressHandler;
import funny.effect.sounds.nativebridge.FmodLocalApi;

import java.io.File;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "funny.effect.sounds.changer.ChangerController$newSaveJob$1",
   f = "ChangerController.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SaveJobCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   // Bitrate string for the converter; a null value falls back to 128k.
   public final String bitrate;
   public final int effectCode;
   public final String fileName;
   // Selects the output format, both for the path from SoundFolders.voiceChangerFile and for the
   // converter.
   public final boolean isMp3;
   public final File outputFile;
   // Assigned in create; invokeSuspend passes it to the engine and checks it for cancellation
   // after the render.
   public kotlinx.coroutines.CoroutineScope scope;

   public SaveJobCoroutine(File outputFile, int effectCode, String fileName, boolean isMp3, String bitrate, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.outputFile = outputFile;
      this.effectCode = effectCode;
      this.fileName = fileName;
      this.isMp3 = isMp3;
      this.bitrate = bitrate;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      if (completion != null) {
         SaveJobCoroutine job = new SaveJobCoroutine(this.outputFile, this.effectCode, this.fileName, this.isMp3, this.bitrate, completion);
         job.scope = (kotlinx.coroutines.CoroutineScope)value;
         return job;
      } else {
         throw null;
      }
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((SaveJobCoroutine)this.create(value, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CommonUtils.throwOnFailure(result);
      kotlinx.coroutines.CoroutineScope currentScope = this.scope;
      // The engine is started for the save when no playback has started it.
      if (!ChangerEngine.ready) {
         ChangerEngine.INSTANCE.startEngine(true);
      }
      ChangerEngine.INSTANCE.loadWavFile(this.outputFile.getAbsolutePath());
      ChangerEngine controller = ChangerEngine.INSTANCE;
      // This one sample rate is used both for the output path setup and as an argument to
      // startPlayback.
      int sampleRate = ChangerEngine.currentSampleRate;
            File saveWav = StoragePaths.saveWav;
      // Any save WAV left from an earlier run is removed before the engine writes a new one.
      CommonUtils.deleteFile(saveWav);
      controller = ChangerEngine.INSTANCE;
      String outputPath = saveWav.getAbsolutePath();
      if (ChangerEngine.ready) {
         FmodLocalApi.INSTANCE.setOutputPath(outputPath, sampleRate);
      }

      ChangerEngine.INSTANCE.loadWavFile(this.outputFile.getAbsolutePath());
      Logger.log("ChangerController", "startSave \u521b\u5efa\u65b0\u7684\u4fdd\u5b58\u4efb\u52a1\u5e76\u6267\u884c");
      // The save flag is true here, and the engine receives the sample rate and 0 as its two
      // trailing arguments.
      ChangerEngine.startPlayback(ChangerEngine.INSTANCE, currentScope, true, this.effectCode, sampleRate, 0);
      controller = ChangerEngine.INSTANCE;
      String name = this.fileName;
      boolean mp3 = this.isMp3;
      String bitrateValue = this.bitrate != null ? this.bitrate : "128k";
      // If the scope was cancelled during the render, conversion and the broadcast are skipped,
      // but the temporary files are still deleted below.
      if (CommonUtils.isScopeActive(currentScope)) {
         if (ChangerEngine.ready) {
            FmodLocalApi.INSTANCE.setTurnOnSpeaker();
         }

         File resultFile = SoundFolders.voiceChangerFile(name, mp3);
         Uri uri;
         // The converter reads the save WAV and writes resultFile with the chosen bitrate, name
         // and format; only a true return yields a URI.
         if (FFmpegUtil.instance.extractAudio(saveWav, resultFile, bitrateValue, name, mp3)) {
            uri = Uri.fromFile(resultFile);
         } else {
            uri = null;
         }

         if (ProgressHandler.INSTANCE == null) {
            throw null;
         }

         Intent intent = new Intent("inmix.voice.master.ACTION_SAVE_FINISH");
         // A failed conversion still sends the finish broadcast, only without key_uri, so
         // receivers must handle a missing URI.
         if (uri != null) {
            intent.putExtra("key_uri", uri);
         }

         // Sent through LocalBroadcastManager, so only receivers registered inside this app
         // process get it.
         androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseAppKt.getAppContext()).sendBroadcast(intent);
      } else {
         Logger.log("ChangerController", "performSave \u4fdd\u5b58\u6587\u4ef6\u7684\u4efb\u52a1\u88ab\u53d6\u6d88");
      }

      CommonUtils.deleteFile(StoragePaths.playWav);
      CommonUtils.deleteFile(saveWav);
      return kotlin.Unit.INSTANCE;
   }
}
