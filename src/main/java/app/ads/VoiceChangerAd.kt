/*
 * Supplies voice changer screen ad requests from a remote-config unit id, sizing the banner by
 * screen width, and allows showing only once the host activity has loaded.
 */
package app.ads

import ad.binding.AdRequest
import ads.unit.AdUnitLoader
import app.audio.util.isNarrowScreen
import app.config.RemoteDefaults
import app.storage.FileHandlerActivity
import com.google.android.gms.ads.AdSize

/**
 * 语音变声器广告延迟显示类，继承 BaseDelayedShower
 * Voice changer ad delayed show class, extends BaseDelayedShower
 */
class VoiceChangerAd(private val host:FileHandlerActivity<*>): BaseDelayedShower() {

    // 广告单元ID
    // Ad unit ID
     private val adUnitId = RemoteDefaults.adUnits.getString("ad_voice_changer")

    override fun getAdRequests(): Array<AdRequest<*>> {
        // Narrow screens get LARGE_BANNER, others MEDIUM_RECTANGLE.
        return AdUnitLoader.requestAds(
            adUnitId, if (isNarrowScreen()) AdSize.LARGE_BANNER else AdSize.MEDIUM_RECTANGLE,
            addFamilyAd = true
        ).toTypedArray()
    }

    override fun isAdEnabled(): Boolean = host.loaded
}
