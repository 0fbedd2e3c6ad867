/*
 * Starts a group of ad requests and a bind thread for one container. ofRequests keys each request
 * by unit id and show delay; ofCache builds keys with zero delay and no requests. load can start
 * an AdBindThread with those keys, then sends each request through the shared AdRequest.cache. A
 * unit id already present is skipped, and a unit with a valid AdResource is registered and removed
 * at once. Any other unit has its loadRunnable posted after delayMillis on the main or background
 * handler.
 */
package ad.binding;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import app.permission.AppUtils;
import app.permission.HandlerHelper;
import app.permission.Logger;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Ad Request loader.
 *
 * Requests that are already running are skipped, and requests whose ad is already cached
 * are not sent again.
 */
public final class AdLoader {
  /**
   * One (unitId, showDelayedMillis) pair per request, in array order; handed to AdBindThread.
   */
  public final List<Pair<String, Long>> requestKeys;
  /**
   * Null for loaders built by ofCache, in which case load posts nothing.
   */
  public AdRequest<?>[] requests;
  public static final Handler mainHandler = new Handler(Looper.getMainLooper());
  public static final Handler backgroundHandler = HandlerHelper.createLooperHandler(false);

  public AdLoader(List<Pair<String, Long>> requestKeys) {
    this.requestKeys = requestKeys;
  }

  public static final void postDelayed(Runnable runnable, long delayMillis,
                                        boolean runOnUI) {
    if (runnable == null) {
      throw new NullPointerException("runnable");
    } else {
      (runOnUI ? mainHandler : backgroundHandler).postDelayed(runnable, delayMillis);
    }
  }

  public static final AdLoader ofRequests(AdRequest<?>... requests) {
    if (requests == null) {
      throw new NullPointerException("requests");
    } else {
      List<Pair<String, Long>> requestKeys = new ArrayList<>(requests.length);
      int index = 0;

      // A null element throws a NullPointerException when its unitId is read.
      for (int size = requests.length; index < size; ++index) {
        AdRequest<?> request = requests[index];
        //noinspection ConstantConditions
        Logger.log("AdLoader", "AdRequest unitId:" + request.unitId
                + " showDelayedMillis:" + request.showDelayedMillis
        );
        Pair<String, Long> requestKey = new Pair<>(request.unitId, request.showDelayedMillis);
        requestKeys.add(requestKey);
      }

      AdLoader loader = new AdLoader(requestKeys);
      loader.requests = requests;
      return loader;
    }
  }

  /** A loader that sends no request and binds whatever is already cached under the given ids. */
  @NotNull
  public static final AdLoader ofCache(String... unitIds) {
    List<Pair<String, Long>> requestKeys = new ArrayList<>(unitIds.length);
    for (String unitId : unitIds) {
      requestKeys.add(new Pair<>(unitId, 0L));
    }
    return new AdLoader(requestKeys);
  }

  public final void load(ViewGroup container, LoadCallback callback,
                         boolean notLoadBackup) {
    // notLoadBackup true skips the bind thread, leaving only the requests.
    if (!notLoadBackup) {
      new AdBindThread(container, requestKeys, callback).start();
    }

    long now = AppUtils.getCurrentTimeMillis();
    if (requests != null) {
      for (AdRequest<?> request : requests) {
        if (request == null) {
          throw new NullPointerException("request");
        } else {
          Logger.log("AdLoader", "准备请求unitId=" + request.unitId);
          if (AdRequest.cache.isCached(request.unitId)) {
            Logger.log("AdLoader", "unitId=" + request.unitId + " 正在请求，取消新请求");
          } else {
            // Registering before the validity check marks the unit as in flight. A second request
            // for the same id, later in this array or from another loader, is then skipped until
            // evict or a request callback removes the entry.
            AdRequest.cache.put(request.unitId, request);

            // Stamped before posting, so the time includes delayMillis; onSuccess passes it into
            // the AdResource.
            request.loadStartTime = now;
            if (AdResource.Companion.isValid(request.unitId)) {
              Logger.log("AdLoader", "有缓存，不发起真实请求unitId=" + request.unitId);
              AdRequest.cache.evict(request);
            } else {
              // delayMillis is logged in whole seconds, so 3500 becomes 3.
              Logger.log("AdLoader", "即将请求unitId=" + request.unitId + " "
                  + (request.delayMillis / 1000) + "秒之后");

              //noinspection ConstantConditions
              postDelayed(request.loadRunnable, request.delayMillis, request.runsOnMainThread());
            }
          }
        }
      }
    }

  }


  public interface LoadCallback {
    void onStart();

    void onLoaded(Object adData, boolean success);

    void onFinished(boolean success);

    void onDelayed(boolean success);

    Object awaitAd(Object adData, Class<?> adViewClass, Continuation<? super Unit> continuation);
  }

}
