package ad.binding;

/**
 * A helper to notify [LoadCallback.onFinished].
 * 实际的任务对象是AdBindThread
 */
public final class ListenerNotifier implements Runnable {
  public final AdBindThread thread;
  public final boolean success;

  public ListenerNotifier(AdBindThread thread, boolean success) {
    this.thread = thread;
    this.success = success;
  }

  /**
   * Does nothing when the thread has no listener; otherwise reports the stored result to it.
   */
  @Override
  public final void run() {
    AdLoader.LoadCallback listener = this.thread.getListener();
    if (listener != null) {
      listener.onFinished(this.success);
    }

  }
}
