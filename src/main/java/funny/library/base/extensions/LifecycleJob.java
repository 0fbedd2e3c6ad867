package funny.library.base.extensions;

import kotlinx.coroutines.Job;
import app.coroutines.g1;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LifecycleOwner;

/**
 * Hands out one job per lifecycle owner from a shared map.
 */
public final class LifecycleJob {

  public static final LifecycleJob instance = new LifecycleJob();

  /**
   * Created lazily on the first get; it is read and written only inside the synchronized get.
   */
  public static h_2<String, d1> jobs;

  // One job per lifecycle owner, kept until the owner's lifecycle ends it.
  public final synchronized d1 get(g_2 owner) {
    h_2<String, d1> jobs = LifecycleJob.jobs;
    if (jobs == null) {
      jobs = new h_2<>();
      LifecycleJob.jobs = jobs;
    }
    // The key comes from class name and hash code. For example, an owner of class a.Main with hash
    // 42 maps to "a.Main_42".
    String eventName = owner.getClass().getName() + '_' + owner.hashCode();
    d1 job = jobs.get(eventName);
    if (job == null) {
      g1 newJob = new g1(null);
      job = newJob;
      // The canceller is attached before the job is stored, so every stored job has one.
      owner.a().a(new LifecycleJob$get$1$1(newJob));
      jobs.put(eventName, job);
    }
    return job;
  }
}
