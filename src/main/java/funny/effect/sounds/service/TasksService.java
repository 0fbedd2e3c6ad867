/*
 * Background service that runs queued tasks one at a time. Perform-task intents add a
 * JobParcelable to taskQueue and try to start the next task. Cancel intents cancel the running
 * coroutine job and can also empty the queue. performNextTask waits while the current job is
 * active; otherwise it launches the next queued item in GlobalScope through performTask and stores
 * the returned Job on that item. With nothing queued, it leaves the foreground and stops itself.
 */
package funny.effect.sounds.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.android.util.CommonUtils;
import app.base.BaseAppKt;
import app.model.JobParcelable;
import app.model.PerformTaskCoroutineKt;
import app.permission.Logger;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.GlobalScope;

import java.util.concurrent.LinkedBlockingQueue;

public final class TasksService extends Service {
   /**
    * The task whose job decides isWorking; set when a task launches and cleared on cancel.
    */
   public volatile JobParcelable currentTask;
   public boolean started;
   public final LinkedBlockingQueue<JobParcelable> taskQueue;

   /**
    * True only when a current task has a job and that job is active.
    */
   public final boolean isWorking() {
      JobParcelable task = this.currentTask;
      boolean working = false;
      if (task != null) {
         Job job = task.job;
         if (job != null && job.isActive()) {
            working = true;
         }
      }
      return working;
   }

   public final void performNextTask() {
      try {
         Logger.log("TasksService", "tryToPerform isWorking=" + this.isWorking());
         if (this.isWorking()) {
            return;
         }

         // The emptiness check keeps take() from blocking; an item that fails to be taken in a
         // non-debuggable build is skipped, and the loop tries again.
         while(!this.taskQueue.isEmpty()) {
            JobParcelable takeItem;

            try {
               takeItem = this.taskQueue.take();
            } catch (Exception e) {
               if (BaseAppKt.isDebuggable()) {
                  throw e;
               }
               takeItem = null;
            }

            Logger.log("TasksService", "tryToPerform takeItem=" + takeItem);
            if (takeItem != null) {
               this.currentTask = takeItem;
               if (!this.started) {
                  this.started = true;
               }

               final JobParcelable task = takeItem;
               // The Job is stored on the task so a later cancel can reach it; the method returns
               // at once without waiting for the task.
               takeItem.job = CommonUtils.launch(GlobalScope.INSTANCE, (scope, completion) -> PerformTaskCoroutineKt.performTask(this, task, completion));
               return;
            }
         }

         // Reached only when the queue holds no item to start.
         Logger.log("TasksService", "tryToPerform 无待执行任务，结束service");
         this.stopForeground(true);
         this.stopSelf();
         this.started = false;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public IBinder onBind(Intent intent) {
      return null;
   }

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
      try {
         if (!this.started) {
            this.started = true;
         }

         if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
               // The switch on the action's hash only narrows the case; equals then confirms the
               // exact action string.
               switch(action.hashCode()) {
               case 376581075:
                  if (action.equals("inmix.voice.master.ACTION_PERFORM_TASK")) {
                     JobParcelable item = (JobParcelable)intent.getParcelableExtra("key_task");

                     try {
                        // LinkedBlockingQueue rejects null with an exception, so in non-debuggable
                        // builds a missing task extra is dropped and performNextTask still runs.
                        this.taskQueue.put(item);
                     } catch (Exception e) {
                        if (BaseAppKt.isDebuggable()) {
                           throw e;
                        }
                     }

                     this.performNextTask();
                  }
                  break;
               case 630310216:
                  if (action.equals("inmix.voice.master.ACTION_PERFORM_CANCEL")) {
                     boolean isCancelAll = intent.getBooleanExtra("key_is_cancel_all", false);
                     Logger.log("TasksService", "performCancel isCancelAll=" + isCancelAll);
                     // This branch never calls performNextTask, so any tasks left in the queue
                     // stay waiting.
                     JobParcelable task = this.currentTask;
                     if (task != null) {
                        Job job = task.job;
                        if (job != null) {
                           CommonUtils.cancelJob(job);
                        }

                        task.job = null;
                     }

                     this.currentTask = null;
                     if (isCancelAll) {
                        this.taskQueue.clear();
                     }
                  }
               }
            }
         }

         return super.onStartCommand(intent, flags, startId);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public TasksService() {
      super();
      this.taskQueue = new LinkedBlockingQueue<>();
   }

   // Rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast lets any Throwable escape undeclared and unwrapped; this never returns,
      // so callers write throw on its result only to satisfy flow analysis.
      throw (T) thrown;
   }
}
