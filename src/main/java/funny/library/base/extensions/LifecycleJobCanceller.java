/*
 * Lifecycle listener paired with one job from LifecycleJob.get: when the owner is destroyed it
 * cancels the job and removes it from LifecycleJob's shared map, so a later get for that owner's
 * key builds a new job.
 */
package funny.library.base.extensions;

import app.android.util.CommonUtils;

import app.lifecycle.LifecycleListener;

import kotlinx.coroutines.CompletableJob;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Cancels the job it was built with when onDestroy fires; the other owner callbacks do nothing.
 */
public final class LifecycleJobCanceller implements LifecycleListener {
  /**
   * The job created for one owner, and also the value this listener removes from the map.
   */
  public final CompletableJob job;

  public LifecycleJobCanceller(CompletableJob job) {
    this.job = job;
  }

  @Override
  public void onCreate(LifecycleOwner owner) {
  }

  @Override
  public void onDestroy(LifecycleOwner owner) {
    CommonUtils.cancelJob(job);
    // Takes the same lock as the synchronized LifecycleJob.get, so removal cannot interleave with
    // a lookup or insert; the map exists here because get creates it before registering this
    // listener.
    synchronized (LifecycleJob.instance) {
      // Removed by value because this listener does not hold the owner key; only one entry mapping
      // to this job is removed.
      LifecycleJob.jobs.values().remove(job);
    }
  }

  @Override
  public void onPause(LifecycleOwner owner) {
  }

  @Override
  public void onResume(LifecycleOwner owner) {
  }

  @Override
  public void onStart(LifecycleOwner owner) {
  }

  @Override
  public void onStop(LifecycleOwner owner) {
  }

  @Override
  public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    // Forwards each lifecycle event, with this listener, to CommonUtils.dispatchLifecycleEvent.
    CommonUtils.dispatchLifecycleEvent(this, source, event);
  }
}
