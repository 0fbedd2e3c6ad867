package app.ads

import ad.binding.AdLoader
import app.audio.util.runWhenIdle
import funny.effect.sounds.widget.BannerSwitcher

/**
 * 广告加载监听类，继承 AdLoader.LoadCallback
 * Ad loader listener class, extends AdLoader.LoadCallback
 * 当广告加载结束时，通过 BannerSwitcher 切换等待视图为广告视图。
 * When the ad loading ends, switch the waiting view to the ad view through BannerSwitcher.
 */
class BannerShowListener(private val owner: ContainerAdLoadAction) :
    AdLoader.LoadCallback {
    // 广告加载开始回调
    // Ad loading start callback
    override fun onStart() {
    }

    // 广告加载结束回调
    // Ad loading end callback
    override fun onFinished(success: Boolean) {
        // Nothing switches when binding failed, so the waiting view stays.
        if (success)
            // The switch is deferred until idle. It assumes the container's parent is a
            // BannerSwitcher, and the cast throws otherwise.
            runWhenIdle {
                (owner.container.parent as BannerSwitcher).displayedChild = 1
            }
    }

    override suspend fun awaitAd(ad: Any?, adViewClass: Class<*>) {
    }

    override fun onLoaded(ad: Any?, success: Boolean) {
    }

    override fun onDelayed(success: Boolean) {}
}
