package funny.library.base.extensions;

import app.android.util.CommonUtils;

import app.lifecycle.LifecycleListener;

import kotlinx.coroutines.CompletableJob;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Cancels the job it was built with when callback b fires; the other owner callbacks do nothing.
 */
public final class LifecycleJob$get$1$1 implements LifecycleListener {
  public final q job;

  public LifecycleJob$get$1$1(q job) {
    this.job = job;
  }

  @Override
  public void a(g_2 owner) {
  }

  @Override
  public void b(g_2 owner) {
    CommonUtils.cancelJob(job, null, 1, null);
  }

  @Override
  public void c(g_2 owner) {
  }

  @Override
  public void d(g_2 owner) {
  }

  @Override
  public void e(g_2 owner) {
  }

  @Override
  public void f(g_2 owner) {
  }

  @Override
  public void g(g_2 source, d.a event) {
    // Generic events are handed to CommonUtils.dispatchLifecycleEvent together with this listener.
    CommonUtils.dispatchLifecycleEvent(this, source, event);
  }
}
