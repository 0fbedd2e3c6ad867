/*
 * A single background thread that, while running is set, broadcasts the playback position and
 * total length every 33 ms through LocalBroadcastManager. A receiver side turns those broadcasts,
 * and save-finished broadcasts, into callback calls. The thread starts in the static initializer,
 * but handler is only assigned in onLooperPrepared on that thread, so readers check it for null.
 * When overridePosition is set, it replaces the engine's position in each broadcast.
 * monitorProgress ties one receiver to one activity's lifetime.
 */
package funny.effect.sounds.changer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.android.util.CommonUtils;
import app.base.BaseAppKt;
import app.changer.ChangerEngine;
import app.lifecycle.LifecycleListener;
import app.permission.Logger;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressHandler extends HandlerThread {
   /**
    * When non-null, this is broadcast instead of ChangerEngine.playbackPosition, and it also makes
    * receivers report playback as not finished.
    */
   public static Integer overridePosition;
   public static Handler handler;
   /**
    * The ticker reposts itself only while this is true; end clears it.
    */
   public static boolean running;
   public static final ProgressHandler INSTANCE = new ProgressHandler();
   // Broadcasts the playback progress and reschedules itself every 33 ms while running
   public static final Runnable ticker = new Runnable() {
      @Override
      public void run() {
         Integer override = ProgressHandler.overridePosition;
         int position;
         if (override != null) {
            position = override;
         } else {
            position = ChangerEngine.playbackPosition;
         }
         int duration = ChangerEngine.duration;
         Intent intent = new Intent("inmix.voice.master.ACTION_PROGRESS_CHANGED");
         intent.putExtra("key_position", position);
         intent.putExtra("key_total", duration);
         LocalBroadcastManager.getInstance(BaseAppKt.getAppContext()).sendBroadcast(intent);
         if (ProgressHandler.running) {
            Handler progressHandler = ProgressHandler.handler;
            if (progressHandler != null) {
               progressHandler.postDelayed(this, 33L);
            }
         }
      }
   };

   static {
      INSTANCE.start();
   }

   public ProgressHandler() {
      super("Progress-Thread");
   }

   /**
    * Removes any pending tick, clears running, then runs the ticker once directly on the caller's
    * thread. That sends one final position broadcast, and because running is now false, nothing is
    * rescheduled. isCancel is only logged.
    */
   public final void end(boolean isCancel) {
      Logger.debug("ProgressHandler", "end() isCancel=" + isCancel);
      Handler progressHandler = ProgressHandler.handler;
      if (progressHandler != null) {
         progressHandler.removeCallbacks(ticker);
      }
      running = false;
      ticker.run();
   }

   public final void monitorProgress(FragmentActivity activity, final Function3<? super Integer, ? super Boolean, ? super Uri, Unit> callback) {
      final BroadcastReceiver receiver = new BroadcastReceiver() {
         @Override
         public void onReceive(Context context, Intent intent) {
            boolean isProgress = Intrinsics.areEqual(intent != null ? intent.getAction() : null, "inmix.voice.master.ACTION_PROGRESS_CHANGED");
            int progress = -1;
            if (isProgress) {
               // Progress scaled to 0..10000
               if (intent != null) {
                  // Example: position 15000 of total 60000 gives 0.25*10000 = 2500. A missing
                  // total reads as 1. A zero total makes the float division infinite or NaN, which
                  // casts to Integer.MAX_VALUE or 0.
                  progress = (int) ((float) intent.getIntExtra("key_position", 0) / intent.getIntExtra("key_total", 1) * 10000);
               }
               // Negative results, such as from a negative position, are not reported.
               if (progress >= 0) {
                  // The flag is true only when playback is inactive and no override position is
                  // set.
                  callback.invoke(progress, !(ChangerEngine.INSTANCE.isPlaybackActive() || ProgressHandler.overridePosition != null), null);
               }
            } else {
               // Any other action reaching this receiver is the save-finished one, given the
               // filter below.
               Uri savedUri = intent != null ? (Uri) intent.getParcelableExtra("key_uri") : null;
               // Save finish reports progress -1, finished true and the saved uri from key_uri,
               // which can be null.
               callback.invoke(-1, Boolean.TRUE, savedUri);
            }
         }
      };
      LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(BaseAppKt.getAppContext());
      IntentFilter filter = new IntentFilter();
      filter.addAction("inmix.voice.master.ACTION_PROGRESS_CHANGED");
      filter.addAction("inmix.voice.master.ACTION_SAVE_FINISH");
      broadcastManager.registerReceiver(receiver, filter);
      // The receiver is unregistered when the activity is destroyed. The other lifecycle callbacks
      // do nothing, and onStateChanged forwards each event to CommonUtils.dispatchLifecycleEvent.
      activity.getLifecycle().addObserver(new LifecycleListener() {
         @Override
         public void onCreate(LifecycleOwner owner) {
         }

         @Override
         public void onDestroy(LifecycleOwner owner) {
            LocalBroadcastManager.getInstance(BaseAppKt.getAppContext()).unregisterReceiver(receiver);
         }

         @Override
         public void onStart(LifecycleOwner owner) {
         }

         @Override
         public void onResume(LifecycleOwner owner) {
         }

         @Override
         public void onPause(LifecycleOwner owner) {
         }

         @Override
         public void onStop(LifecycleOwner owner) {
         }

         @Override
         public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
            CommonUtils.dispatchLifecycleEvent(this, owner, event);
         }
      });
   }

   @Override
   public void onLooperPrepared() {
      // Runs on this thread once its looper exists; before that, handler stays null and no ticks
      // can be posted.
      handler = new Handler(this.getLooper());
   }
}
