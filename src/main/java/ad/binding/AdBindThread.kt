/*
 * Runs a background looper that polls every 50 ms for the first ready ad resource among the given
 * code keys and hands it to the UI thread to be bound into the container. Each task pairs a code
 * key with a delay in milliseconds. List order decides which ready ad is tried first, and the
 * delay lets an ad with a lower delay that is still loading hold back slower ones. The run ends
 * through finishBinding, which calls release on failure, or through onBindFinished after a bind
 * attempt; detaching the container cancels the run.
 */
package ad.binding

import android.os.Handler
import android.os.HandlerThread
import android.view.View
import android.view.ViewGroup
import app.android.util.NewInstance
import app.android.util.getFragmentActivity
import app.android.util.launchInLifecycle
import app.permission.Logger
import app.permission.getCurrentTimeMillis
import funny.library.ad.core.BaseAdView

class AdBindThread(
    private val container: ViewGroup?,
    private val tasks: List<Pair<String, Long>>,
    val listener: AdLoader.LoadCallback?
) : HandlerThread("AdBinder-Thread"), View.OnAttachStateChangeListener {

    /**
     * Created on this thread's looper in onLooperPrepared and set back to null in release, so
     * reposting after release does nothing.
     */
    private var handler: Handler? = null
    /**
     * Set under the lock in release; BindTask reads it to stop rescheduling itself.
     */
    private var released = false
    /**
     * The attach listener is registered at construction, so a detach calls finishBinding(false)
     * even before start.
     */
    private val bindRunnable =
        BindTask().apply { container?.addOnAttachStateChangeListener(this@AdBindThread) }

    override fun onViewAttachedToWindow(v: View) {}

    /**
     * view绑定移除处理
     */
    override fun onViewDetachedFromWindow(v: View) {
        finishBinding(false)
        Logger.log("AdLoader", "绑定取消，界面销毁")
    }

    override fun onLooperPrepared() {
        handler = Handler(looper)
        // The first poll runs 50 ms after the looper is ready, and BindTask reposts itself at the
        // same interval.
        handler?.postDelayed(bindRunnable, 50)
    }

    override fun start() {
        super.start()
        // onStart runs on the thread that called start, not on the binder thread.
        listener?.onStart()
    }

    /**
     * 请求阶段结束时通知回调；失败时同时移除监听、结束线程
     * @param callbackSuccess 为 false 表示所有请求都已失败
     */
    fun finishBinding(callbackSuccess: Boolean) {
        if (!callbackSuccess) {
            Logger.log("AdLoader", "加载失败，所有请求结束")
            release()
        }
        // Posted on the UI thread whether or not callbackSuccess is true; the bind result follows
        // through onDelayed from onBindFinished, or at once when every request has failed.
        AdLoader.postDelayed(ListenerNotifier(this, callbackSuccess), 0, true)
        if (!callbackSuccess) AdLoader.postDelayed({ listener?.onDelayed(false) }, 0, true)
    }

    /**
     * 移除监听、线程结束、清除各阶段任务等
     */
    fun release() {
        container?.removeOnAttachStateChangeListener(this)
        synchronized(this) {
            released = true
            handler?.removeCallbacks(bindRunnable)
            handler = null
            quitSafely()
            Logger.log("AdLoader", "结束绑定线程")
        }

        // Every task's code key is cleared, including keys that did not win the bind, so no
        // request started for this binding keeps loading.
        for ((codeKey) in tasks) {
            val cache = AdRequest.cache.get(codeKey)
            if (cache != null) {
                val task = cache.loadRunnable
                // A load is cancelled on the same handler that runsOnMainThread chose for posting it.
                val handler = if (cache.runsOnMainThread()) AdLoader.mainHandler else AdLoader.backgroundHandler
                handler.removeCallbacks(task)
                AdRequest.cache.evict(cache)
            }
        }
    }

    /**
     * 对每一个广告请求绑定
     */
    private inner class BindTask : Runnable {
        /**
         * Example: with tasks [(a,0),(b,300)], a still requesting, and b ready after 100 ms with
         * showDelayedMills 500, min is 0 because a counts as pending, so b waits; isValid also
         * drops expired resources as a side effect.
         */
        override fun run() {
            // 取出有效的広告请求的延迟毫秒数最短者，延迟毫秒数少的先加载显示
            val min = tasks
                .filter { AdRequest.cache.isCached(it.first) || AdResource.isValid(it.first) }
                .minByOrNull { it.second }
                ?.second ?: 0L

            for (request in tasks) {
                val codeKey = request.first
                val delayedMills = request.second
                // getValid removes stale entries, so an expired resource is skipped just like a
                // missing one.
                val cache = AdResource.getValid(codeKey) ?: continue

                // 广告请求飞快，比第二顺位的广告慢，直接等待
                if (getCurrentTimeMillis() - cache.startRequestTime < cache.showDelayedMills
                    && delayedMills > min
                ) {
                    continue
                }

                // 找到可绑定的广告资源即停止遍历
                finishBinding(true)

                // The bind itself runs on the UI thread; this thread returns at once and stops
                // polling.
                AdLoader.postDelayed({
                    val activity = container?.getFragmentActivity()
                    if (activity != null) {
                        // bind suspends on listener.awaitAd, so it runs inside a coroutine
                        // launched from the activity.
                        activity.launchInLifecycle {
                            val result = cache.bind(container, listener)
                            if (result) AdResource.remove(codeKey)
                            onBindFinished(result)
                        }
                    } else {
                        Logger.log("AdBinder", "没有广告容器，尝试进行绑定")
                        // Without an activity, the view is attached with a null container and
                        // awaitAd is skipped, but onLoaded is still reported.
                        val view = NewInstance.construct(cache.adViewClass, emptyList<Any>()) as? BaseAdView<Any?>
                        view?.adTag = cache.viewExtra
                        val result = view != null && view.attachAd(null, cache.adInfo, cache.adData)
                        listener?.onLoaded(cache.adData, result)

                        if (result) AdResource.remove(codeKey)
                        onBindFinished(result)
                    }
                }, 0, true)
                return
            }

            // 仍有有效的请求则稍后重试，否则结束
            if (!released) {
                // Uses the same pending test as the min filter: the request is still cached or its
                // resource is still fresh.
                if (tasks.any { AdRequest.cache.isCached(it.first) || AdResource.isValid(it.first) })
                    handler?.postDelayed(bindRunnable, 50)
                else {
                    finishBinding(false)
                }
            }
        }
    }

    /**
     * 刚刚绑定完成，清理绑定过程信息
     */
    private fun onBindFinished(result: Boolean) {
        if (result) Logger.log("AdLoader", "绑定成功")
        // On success or failure, the listener hears the result through onDelayed, then release
        // stops the thread and evicts the requests of all tasks.
        AdLoader.postDelayed({ listener?.onDelayed(result) }, 0, true)
        release()
    }
}
