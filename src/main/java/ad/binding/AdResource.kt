/*
 * Holds a loaded ad with what is needed to display it, and its companion is a process-wide
 * concurrent map from code key to resource. An entry is fresh while less than cacheMillis has
 * passed since the object was constructed. isValid and getValid drop stale entries when they look
 * them up, so expiry happens only on lookup. bind builds the ad view, attaches it, and may animate
 * the container before reporting the outcome.
 */
package ad.binding

import ad.R
import android.transition.Transition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import app.android.util.NewInstance
import app.permission.getCurrentTimeMillis
import funny.library.ad.core.BaseAdView
import java.util.concurrent.ConcurrentHashMap

data class AdResource<AdData>(
    val adInfo: AdInfo,
    val adData: AdData,
    val adViewClass: Class<*>,
    val viewExtra: String?,
    val showDelayedMills: Long,
    val cacheMillis: Long,
    val startRequestTime: Long,
) {
    /**
     * As a body property it is left out of equals, hashCode and copy, so a copied resource gets a
     * new creation time.
     */
    val createTime = getCurrentTimeMillis()

    companion object : ConcurrentHashMap<String, AdResource<*>>() {

        // Example: with cacheMillis 30000 and createTime 1000, the entry is stale from time 31000,
        // because 30000 is not less than 30000.
        private fun isFresh(f: AdResource<*>) = getCurrentTimeMillis() - f.createTime < f.cacheMillis

        fun isValid(id: String): Boolean {
            val v = get(id)
            val valid = v != null && isFresh(v)
            if (v != null && !valid) remove(id)
            return valid
        }

        fun getValid(id: String): AdResource<*>? {
            val v = get(id)
            return when {
                // Returns null both for an absent key and for a stale entry, which is removed
                // first.
                v == null || isFresh(v) -> v
                else -> {
                    remove(id)
                    null
                }
            }
        }
    }

    suspend fun bind(container: ViewGroup?, listener: AdLoader.LoadCallback?): Boolean {
        listener?.awaitAd(adData, adViewClass)
        val view = NewInstance.construct(adViewClass, emptyList<Any>()) as? BaseAdView<Any?>
        view?.adTag = viewExtra
        // False when the class does not construct a BaseAdView or when attachAd returns false.
        val result = view != null && view.attachAd(container, adInfo, adData)
        if (result && container != null) {
            // 容器设置了过渡动画时，先隐藏再以动画显示
            val transition = container.getTag(R.id.tag_ad_transition) as? Transition
            if (transition != null) {
                container.visibility = View.GONE
                // Showing the container again in a later post lets the transition animate from the
                // hidden state.
                container.post {
                    TransitionManager.beginDelayedTransition(container, transition)
                    container.visibility = View.VISIBLE
                }
            }
        }
        // Reported for both outcomes; the callers remove the resource from the map only on
        // success.
        listener?.onLoaded(adData, result)
        return result
    }
}
