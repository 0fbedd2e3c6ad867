/*
 * Moves ad show, click and close events onto one dedicated handler thread and delivers them to a
 * single static listener. Request listeners call postShow, postClick or postClose, which reject a
 * null AdInfo and pass code 0, 1 or 2 to dispatch. dispatch queues a message only while a listener
 * is set. handleMessage later reads the listener again and calls the matching method on that
 * thread.
 */
package ad.binding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * Dispatches ad events on the "AdEvent-Thread" handler thread.
 */
public final class AdEventDispatcher extends Handler {
  /**
   * Each construction starts its own thread through startThread, so the request classes all post
   * to this shared instance.
   */
  public static final AdEventDispatcher INSTANCE = new AdEventDispatcher();

  public AdEventDispatcher() {
    super(startThread().getLooper());
  }

  private static HandlerThread startThread() {
    HandlerThread handlerThread = new HandlerThread("AdEvent-Thread");
    handlerThread.start();
    return handlerThread;
  }

  public static Listener listener;

  public final void postShow(AdInfo adInfo) {
    if (adInfo == null) {
      throw new NullPointerException("adInfo");
    } else {
      this.dispatch(0, adInfo);
    }
  }

  public final void postClick(AdInfo adInfo) {
    if (adInfo == null) {
      throw new NullPointerException("adInfo");
    } else {
      this.dispatch(1, adInfo);
    }
  }

  public final void postClose(AdInfo adInfo) {
    if (adInfo == null) {
      throw new NullPointerException("adInfo");
    } else {
      this.dispatch(2, adInfo);
    }
  }

  /**
   * Events posted while listener is null are dropped here, not queued for later.
   */
  public final void dispatch(int what, AdInfo adInfo) {
    if (listener != null) {
      Message msg = obtainMessage();
      msg.obj = adInfo;
      msg.what = what;
      msg.sendToTarget();
    }
  }

  @Override
  public void handleMessage(Message msg) {
    Object obj = msg != null ? msg.obj : null;
    if (obj instanceof AdInfo) {
      AdInfo adInfo = (AdInfo) obj;
      if (adInfo != null) {
        Listener localListener = listener;
        if (localListener != null) {
          // Codes: 0 show, 1 click, 2 close; any other code is ignored.
          switch (msg.what) {
            case 1:
              localListener.onClick(adInfo);
              break;
            case 2:
              localListener.onClose(adInfo);
              break;
            case 0:
              localListener.onShow(adInfo);
              break;
            default:
              break;
          }
        }
      }
    }

  }

  public interface Listener {
    void onShow(AdInfo adInfo);

    void onClick(AdInfo adInfo);

    void onClose(AdInfo adInfo);
  }
}
