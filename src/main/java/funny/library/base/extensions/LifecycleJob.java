package funny.library.base.extensions;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CompletableJob;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LifecycleOwner;

/**
 * Hands out one job per lifecycle owner from a shared map.
 */
public final class LifecycleJob {

  public static final LifecycleJob instance = new LifecycleJob();

  /**
   * Created lazily on the first get; it is read and written only under the instance's lock (get,
   * and the canceller's onDestroy, which removes the owner's entry).
   */
  public static ArrayMap<String, Job> jobs;

  // One job per lifecycle owner, kept until the owner's lifecycle ends it.
  public final synchronized Job get(LifecycleOwner owner) {
    ArrayMap<String, Job> jobs = LifecycleJob.jobs;
    if (jobs == null) {
      jobs = new ArrayMap<>();
      LifecycleJob.jobs = jobs;
    }
    // The key comes from class name and hash code. For example, an owner of class a.Main with hash
    // 42 maps to "a.Main_42".
    String eventName = owner.getClass().getName() + '_' + owner.hashCode();
    Job job = jobs.get(eventName);
    if (job == null) {
      CompletableJob newJob = JobKt.Job(null);
      job = newJob;
      // The canceller is attached before the job is stored, so every stored job has one.
      owner.getLifecycle().addObserver(new LifecycleJobCanceller(newJob));
      jobs.put(eventName, job);
    }
    return job;
  }
}
