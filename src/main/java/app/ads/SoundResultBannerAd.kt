/*
 * Builds bottom-banner ad requests for the sound result screen from a remote-config unit id,
 * allowed only while the activity is idle.
 */
package app.ads

import ad.binding.AdRequest
import ads.unit.AdUnitLoader
import app.config.RemoteDefaults
import funny.effect.sounds.result.SoundResultActivity

class SoundResultBannerAd(private val activity: SoundResultActivity) : BaseDelayedShower() {

    private val adUnitId = RemoteDefaults.adUnits.getString("ad_sound_result_bottom")

    override fun getAdRequests(): Array<AdRequest<*>> {

        // Size is left to requestAds' default.
        return AdUnitLoader.requestAds(
            adUnitId, addFamilyAd = true
        ).toTypedArray()
    }

    override fun isAdEnabled(): Boolean = activity.isIdle
}
