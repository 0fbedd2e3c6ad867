package ad.binding;

/**
 * A helper to notify [LoadCallback.onFinished].
 * 实际的任务对象是AdBindThread
 */
public final class ListenerNotifier implements Runnable {
  public final AdBindThread request;
  public final boolean visible;

  public ListenerNotifier(AdBindThread request, boolean visible) {
    this.request = request;
    this.visible = visible;
  }

  /**
   * Does nothing when the request has no listener; otherwise reports the stored visibility to it.
   */
  @Override
  public final void run() {
    AdLoader.LoadCallback listener = this.request.getListener();
    if (listener != null) {
      listener.onFinished(this.visible);
    }

  }
}
