/*
 * Registers JobScheduler job 888, which starts MediaJobService when content under the external
 * audio MediaStore URI changes. Any pending job with that id is cancelled first, so repeated calls
 * leave a single registration. Content-URI triggers need API 24 (N), so older versions schedule
 * nothing. A missing JobScheduler service is tolerated at each step through null checks.
 */
package app.audio.util;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.os.Build;

import funny.effect.sounds.util.MediaJobService;

import java.util.Iterator;
import java.util.List;

import app.base.BaseAppKt;
import app.permission.Logger;

public final class MediaChangeJobScheduler {
    /**
     * Returns null instead of throwing when the service lookup does not give a JobScheduler.
     */
    public static final JobScheduler getJobScheduler() {
        Object systemService = BaseAppKt.getAppContext().getSystemService("jobscheduler");
        if (!(systemService instanceof JobScheduler)) {
            systemService = null;
        }
        return (JobScheduler) systemService;
    }

    public static final void scheduleMediaChangeJob() {
        boolean hasPendingJob = false;
        JobScheduler jobScheduler = getJobScheduler();
        if (jobScheduler != null) {
            List<JobInfo> allPendingJobs = jobScheduler.getAllPendingJobs();
            if (allPendingJobs != null && !allPendingJobs.isEmpty()) {
                Iterator<JobInfo> it = allPendingJobs.iterator();
                while (it.hasNext()) {
                    // The scan stops at the first pending job with id 888.
                    if (it.next().getId() == 888) {
                        hasPendingJob = true;
                        break;
                    }
                }
            }
        }
        // Replace an already pending media change job.
        if (hasPendingJob) {
            jobScheduler = getJobScheduler();
            if (jobScheduler != null) {
                jobScheduler.cancel(888);
            }
        }
        Integer result = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                JobInfo.Builder builder = new JobInfo.Builder(888, new ComponentName(BaseAppKt.getAppContext(), MediaJobService.class));
                builder.setRequiresDeviceIdle(false);
                builder.setRequiresCharging(false);
                // Flag 1 is FLAG_NOTIFY_FOR_DESCENDANTS, so changes to individual audio items
                // below this URI also trigger the job.
                JobInfo.TriggerContentUri triggerContentUri = new JobInfo.TriggerContentUri(MediaConstants.externalAudioUri, 1);
                // Delays are in milliseconds: the job runs at most 100 ms after the first detected
                // change, and the 1 ms update delay lets it run almost as soon as changes stop.
                builder.setTriggerContentMaxDelay(100);
                builder.setTriggerContentUpdateDelay(1);
                builder.addTriggerContentUri(triggerContentUri);
                Object systemService = BaseAppKt.getAppContext().getSystemService("jobscheduler");
                if (!(systemService instanceof JobScheduler)) {
                    systemService = null;
                }
                JobScheduler jobScheduler2 = (JobScheduler) systemService;
                if (jobScheduler2 != null) {
                    // schedule returns RESULT_SUCCESS, which is 1, on success; the log line below
                    // tests for that value.
                    result = Integer.valueOf(jobScheduler2.schedule(builder.build()));
                }
                Logger.log("MediaChangeMonitor", "MediaChangeMonitor是否成功:" + (result != null && result.intValue() == 1));
            }
        } catch (Exception e) {
            // Any exception while building or scheduling the job is caught and not rethrown, so
            // callers never see a scheduling failure.
            BaseAppKt.isDebuggable();
        }
    }
}
