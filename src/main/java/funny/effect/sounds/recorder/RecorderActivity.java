/*
 * Screen that records audio through a RecordingButton and routes the finished WAV file by the
 * screen it was opened for. The source string resource id, read from saved state or the launching
 * intent, sets the toolbar title, adds a sound-picker menu item for the voice changer, and picks
 * the branch taken when recording stops. The button's RecorderController reports events back
 * through the RecorderListener methods here. Elapsed time flows through setTimeValue into
 * TimeValueDelegate, which redraws the two timer views through findCachedView.
 */
package funny.effect.sounds.recorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.android.util.CommonUtils;
import app.audio.util.AnalyticsLogger;
import app.audio.util.RingtoneExtensionsKt;
import ui.widget.BaseActivity;
import app.launch.ViewIds;
import app.permission.AppUtils;
import app.permission.Logger;
import app.permission.PermissionHelper;
import app.recorder.ChangerLaunchAction;
import app.recorder.RecordSuccessCallback;
import app.recorder.RecorderController;
import app.result.SaveFileDialog;
import app.storage.FileHandlerActivity;

import funny.effect.sounds.changer.ChangerActivity;

import inmix.voice.master.R;

import java.io.File;
import java.util.HashMap;

import kotlin.io.FilesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class RecorderActivity extends BaseActivity implements RecorderController.RecorderListener {

   public static final RecorderActivity.Companion Companion = new RecorderActivity.Companion((DefaultConstructorMarker)null);
   /**
    * String resource id of the calling screen, or 0 when none was given; compared with
    * audio_trimmer, scene_recorder and voice_changer to pick what happens to a finished recording.
    */
   public int source;
   /**
    * Observable delegate behind the timeValue property; it starts at -1, and each write redraws
    * the timer.
    */
   public final ReadWriteProperty timeValueDelegate;
   public HashMap viewCache;
   /**
    * Kotlin property metadata for timeValue, handed to the delegate on every write; built once in
    * the static block.
    */
   public static final KProperty[] propertyRefs;

   public RecorderActivity() {
      super();
      Long initialValue = -1L;
      this.timeValueDelegate = new TimeValueDelegate(initialValue, initialValue, this);
   }

   public final void setTimeValue(long value) {
      this.timeValueDelegate.setValue(this, propertyRefs[0], value);
   }

   /**
    * Finds each view once and keeps it in a map created on first use; a null lookup is stored too,
    * but since a null from the map counts as a miss, that lookup is repeated on the next call.
    */
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Saved state wins over the intent so the source survives recreation; with neither, source
      // is 0 and the default title stays.
      int from = savedInstanceState != null ? savedInstanceState.getInt("key_from") : this.getIntent().getIntExtra("key_from", 0);
      this.source = from;
      this.setContentView(R.layout.activity_recording);
      Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
      if (this.source != 0) {
         toolbar.setTitle(this.source);
      }

      ((RecordingButton)this.findCachedView(ViewIds.recorder)).setRecordListener(this);
      ((TextView)this.findCachedView(ViewIds.record_time)).setTextSize(0, AppUtils.getScreenWidth() / 6.5F);
      // Both timer views size their text in raw pixels (unit 0) from the screen width: at 1080 px
      // wide, record_time gets 1080 / 6.5 ≈ 166 px and time_ms 1080 / 36 = 30 px.
      TextView timeView = (TextView)this.findCachedView(ViewIds.time_ms);
      GradientDrawable background = new GradientDrawable();
      background.setCornerRadius(CommonUtils.dpToPxFloat(2.0F));
      background.setColor(ContextCompat.getColor(this, R.color.colorAccent));
      timeView.setBackground(background);
      timeView.setTextSize(0, AppUtils.getScreenWidth() / 36.0F);
      // Only the voice changer entry lets the user pick an existing sound instead of recording,
      // and picking first asks for storage permission.
      if (this.source == R.string.voice_changer) {
         // Toolbar action that opens the sound picker after the storage permission is granted
         final class PickSoundAction extends Lambda implements Function1 {
            public PickSoundAction() {
               super(1);
            }

            @Override
            public Object invoke(Object item) {
               RecorderActivity activity = RecorderActivity.this;
               PermissionHelper.requestStoragePermissions(activity, activity.getString(R.string.storage_permission_hint), null, new ChangerLaunchAction(activity), 2);
               return Unit.INSTANCE;
            }
         }
         CommonUtils.addMenuItem(toolbar, R.string.sound_picker, RingtoneExtensionsKt.createAccentDrawable(R.drawable.ic_music_folder_white_24dp), new PickSoundAction());
      }

      final class RecordPermissionCallback extends Lambda implements Function1 {
         public RecordPermissionCallback() {
            super(1);
         }

         @Override
         public Object invoke(Object grantResult) {
            // Recording itself checks the permission on each press, so nothing more is done here.
            return Unit.INSTANCE;
         }
      }
      // Requests the audio permission as soon as the screen opens; neither callback passed here
      // does anything further.
      PermissionHelper.requestAudioPermission(this, this.getString(R.string.record_permission_hint), new RecordPermissionCallback(), NoopAction.INSTANCE);
      // Writing 0 fires the delegate's afterChange, replacing the untouched -1 start value with a
      // zeroed timer display.
      this.setTimeValue(0L);
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      outState.putInt("key_from", this.source);
      super.onSaveInstanceState(outState);
   }

   @Override
   public void onRecordStart() {
      Logger.log("SoundRecorder", "onRecordStart()");
      ((TextView)this.findCachedView(ViewIds.time_ms)).setVisibility(View.VISIBLE);
   }

   @Override
   public void onAmplitude(double volume, long duration) {
      // Each amplitude update carries the elapsed milliseconds, which drive the timer.
      this.setTimeValue(duration);
      Logger.log("SoundRecorder", "onRecording() volume=" + volume);
   }

   @Override
   public void onRecordStopped(boolean isValid, long duration, File wavFile) {
      Logger.log("SoundRecorder", "onRecordStop() isValid=" + isValid + " wavFile=" + wavFile);
      ((TextView)this.findCachedView(ViewIds.time_ms)).setVisibility(View.GONE);
      this.setTimeValue(0L);
      // An invalid recording only shows the too-short toast; a valid one with a null file does
      // nothing, not even analytics.
      if (!isValid) {
         CommonUtils.showToast(this.getString(R.string.record_too_short));
      } else if (wavFile != null) {
         String sourceName = null;
         Uri uri = Uri.fromFile(wavFile);
         String title = FilesKt.getNameWithoutExtension(wavFile);
         int from = this.source;
         // audio_trimmer returns the Uri, title and duration to the caller and finishes;
         // scene_recorder opens a save dialog; voice_changer opens ChangerActivity; any other
         // source takes no action here but is still logged below.
         if (from != R.string.audio_trimmer) {
            if (from != R.string.scene_recorder) {
               if (from == R.string.voice_changer) {
                  FileHandlerActivity.launcher.start(this, ChangerActivity.class.getName(), uri, title, duration, null);
               }
            } else {
               new SaveFileDialog(true, this, title, new RecordSuccessCallback(this, wavFile, duration)).show();
            }
         } else {
            Intent result = new Intent();
            result.putExtra("key_uri", uri);
            result.putExtra("key_file_title", title);
            result.putExtra("key_duration", duration);
            this.setResult(RESULT_OK, result);
            this.finish();
         }

         // Runs for every valid recording with a file, including the trimmer branch, because
         // finish() does not end this method.
         AnalyticsLogger logger = AnalyticsLogger.instance;
         String eventName = this.getString(R.string.event_recording_time);
         Bundle params = new Bundle();
         // Whole seconds by integer division: 12345 ms becomes "12s".
         params.putString("value", duration / 1000 + "s");
         Integer sourceRes = this.source;
         if (sourceRes != 0) {
            // Resolved through an English context so the logged name does not depend on the device
            // language; stays null when source is 0.
            sourceName = ((Context)AnalyticsLogger.englishContext.getValue()).getString(sourceRes);
         }
         params.putString("source", sourceName);
         logger.logEvent(eventName, params);
      }

   }

   static {
      // Builds the timeValue property reference once, used as the property argument on each
      // delegate write.
      KProperty[] refs = new KProperty[1];
      MutablePropertyReference1Impl timeValueRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RecorderActivity.class), "timeValue", "getTimeValue()J");
      Reflection.mutableProperty1(timeValueRef);
      refs[0] = timeValueRef;
      propertyRefs = refs;
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
