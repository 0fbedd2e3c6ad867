package ad.binding;

import app.base.BaseAppKt;
import app.permission.Logger;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * Ad request.
 *
 * <pre class="prettyprint">
 * unitId: The unitId of ad
 * adClass: the view class that shows the ad
 * delayMillis: the delayed duration of request
 * </pre>
 *
 * @param <AdData> some 3rd lib ad view or layout.
 */
public abstract class AdRequest<AdData> {
  public final String unitId;
  public final Class<?> adClass;
  public String adPlacement;
  public long showDelayedMillis;
  public long cacheTimeoutMillis;

  // true: the request is posted to the main thread, false: to the background handler
  public boolean runsOnMainThread() {
    return false;
  }

  public abstract void request(String unitId);

  /**
   * Drops this request from the in-flight cache so a later load() can try the unitId again.
   */
  public final void onFailure(Integer errorCode, String errorMessage) {
    Logger.log("AdLoader", "请求失败unitId=" + unitId
            + " errorCode=" + errorCode
            + " errorMessage=" + errorMessage);
    cache.evict(this);
  }

  /**
   * Clears the in-flight entry, then stores the loaded ad under unitId together with this
   * request's timing fields.
   */
  public final void onSuccess(AdData adData) {
    Logger.log("AdLoader", "请求成功unitId=" + unitId);
    cache.evict(this);
    AdResource resource = new AdResource<>(
        getAdInfo(),
        adData,
        adClass,
        adPlacement,
        showDelayedMillis,
        cacheTimeoutMillis,
        loadStartTime);

    AdResource.Companion.put(unitId, resource);
  }

  public long loadStartTime;

  public AdRequest(String unitId, Class<?> adClass) {
    if (adClass == null) {
      throw new NullPointerException("adClass");
    }
    this.unitId = unitId;
    this.adClass = adClass;

    // Default cache lifetime: 20 minutes = 1,200,000 ms.
    this.cacheTimeoutMillis = TimeUnit.MINUTES.toMillis(20);
  }

  public abstract AdInfo getAdInfo();

  public long delayMillis;

  /**
   * AdLoader posts this after delayMillis; it runs request() on the handler that runsOnMainThread()
   * selects.
   */
  public final Runnable loadRunnable = new Runnable() {
    @Override
    public void run() {
      Logger.log("AdLoader", "发起真实请求unitId=" + unitId);
      request(unitId);
    }
  };

  public static final class AdRequestCache extends androidx.collection.ArrayMap<String, AdRequest<?>> {

    public final boolean isCached(String unitId) {
      if (unitId == null) {
        throw new NullPointerException("key");
      } else {
        boolean cached = false;

        try {
          // In release builds a lookup exception counts as not cached; debuggable builds rethrow
          // it.
          cached = AdRequest.cache.indexOfKey(unitId) >= 0;
        } catch (Exception e) {
          if (BaseAppKt.isDebuggable()) {
            throw e;
          }
        }

        return cached;
      }
    }

    public final AdRequest<?> evict(@NotNull AdRequest<?> request) {
      // Removes by unitId, so it drops whichever request holds that key, not necessarily this one.
      return this.remove(request.unitId);
    }
  }

  public static final AdRequestCache cache = new AdRequestCache();


}
