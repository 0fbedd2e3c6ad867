/*
 * Runs a voice-change effect for the result screen. `process` reads the request from the activity
 * intent, stops earlier engine tasks and launches a save coroutine on `StoragePaths.playWav`.
 * `applyEffect` listens to `ProgressHandler` and passes the finished uri to the caller. The
 * engine's static `currentEffectCode` and `saveJob` are shared state written here.
 */
package app.result;

import android.content.Intent;
import android.net.Uri;

import app.android.util.CommonUtils;
import app.changer.ChangerEngine;
import app.changer.SaveJobCoroutine;
import app.permission.Logger;
import app.storage.StoragePaths;

import funny.effect.sounds.changer.ProgressHandler;
import funny.effect.sounds.result.SoundResultActivity;

import inmix.voice.master.R;

import java.io.File;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

public final class ChangerController extends BaseChangeController {
   public ChangerController(SoundResultActivity activity) {
      super(activity);
   }

   @Override
   public void applyEffect(SoundResultActivity activity, Function1<? super Uri, Unit> callback) {
      if (activity == null) {
         throw null;
      } else {
         // The message is set on the shared progress dialog before monitoring starts.
         this.showMessage(R.string.hint_apply_effect);
         // Receives (progress, finished, result uri) from the progress handler.
         final class ProgressListener extends Lambda implements Function3 {
            public ProgressListener() {
               super(3);
            }

            @Override
            public Object invoke(Object progress, Object finished, Object result) {
               ((Number)progress).intValue();
               // The progress value is read but not used. Only the finished flag and the uri
               // decide what happens, and nothing happens until finished is true.
               boolean done = (Boolean)finished;
               Uri uri = (Uri)result;
               if (done) {
                  // A finished run without a uri changes the dialog text to the write-file hint
                  // instead of invoking the callback.
                  if (uri == null) {
                     ChangerController.this.showMessage(R.string.hint_write_file);
                  } else {
                     callback.invoke(uri);
                  }
               }

               return Unit.INSTANCE;
            }
         }
         ProgressHandler.INSTANCE.monitorProgress(activity, new ProgressListener());
      }
   }

   @Override
   public Pair<Boolean, Object> process() {
      Intent intent = this.activity.getIntent();
      // Missing extras fall back to effect code 0 and MP3 output; the title and bitrate may be
      // null.
      int effectCode = intent.getIntExtra("key_effect_code", 0);
      String fileTitle = intent.getStringExtra("key_file_title");
      boolean isMp3 = intent.getBooleanExtra("key_is_mp3", true);
      String bitrate = intent.getStringExtra("key_bitrate");
      SoundResultActivity.Companion.ChangeData changeData = new SoundResultActivity.Companion.ChangeData(effectCode, fileTitle, isMp3, bitrate);
      // The local values are reread from `ChangeData`, so the returned pair and the launched job
      // use the same values.
      effectCode = changeData.getEffectCode();
      fileTitle = changeData.getFileTitle();
      isMp3 = changeData.isMp3();
      bitrate = changeData.getBitrate();
      ChangerEngine processor = ChangerEngine.INSTANCE;
      Job saveJob = null;
      // Earlier engine tasks are finished before the new effect code and job are set.
      processor.finishTasks(true);
      // The intent code is scaled by 100; for example, code 7 becomes 700, and that value is also
      // passed to the save job.
      ChangerEngine.currentEffectCode = effectCode * 100;
      Logger.log("ChangerController", "fileTitle=" + fileTitle);
      int effectId = ChangerEngine.currentEffectCode;
      File sourceFile = StoragePaths.playWav;
      // The save only starts when the prepared WAV exists; otherwise the missing path is logged
      // and no job is created.
      if (sourceFile.exists()) {
         saveJob = CommonUtils.launch(GlobalScope.INSTANCE, new SaveJobCoroutine(sourceFile, effectId, fileTitle, isMp3, bitrate, null));
      } else {
         Logger.log("ChangerController", sourceFile.getAbsolutePath() + "\u4e0d\u5b58\u5728\u6216createSound\u5931\u8d25");
      }

      // `saveJob` is stored even when it is null, which replaces any earlier job reference.
      ChangerEngine.saveJob = saveJob;
      // True exactly when a save job was launched.
      Boolean started = saveJob != null;
      return new Pair<>(started, changeData);
   }
}
