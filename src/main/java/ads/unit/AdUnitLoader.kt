/*
 * Turns a JSON array string of unit entries into AdRequest objects, choosing the request class
 * from each entry's source and type and copying its timing values. The requests keep array order.
 * requestAds builds this list, and preloadAds and showAds pass it to AdLoader.ofRequests; these
 * two differ only in the parent, the callback and the last load flag. loadCachedAds and
 * hasValidUnit do not build requests. They read only the unitId values through getUnitIds and
 * check them against AdResource.
 */
package ads.unit

import android.text.TextUtils
import android.view.ViewGroup
import ad.admob.AdmobBannerAd
import ad.admob.AdmobInterstitialAd
import ad.admob.AdmobNativeAd
import ad.binding.AdLoader
import ad.binding.AdRequest
import ad.facebook.BannerRequest
import ad.facebook.InterstitialRequest
import ad.facebook.NativeBannerRequest
import ad.facebook.NativeRequest
import app.ads.family.FamilyAdLoader
import app.base.isDebuggable
import ad.binding.AdResource
import com.facebook.ads.AdSize
import org.json.JSONArray
import com.google.android.gms.ads.AdSize as AdmobAdSize

/**
 * 多平台多广告类型广告位聚合加载加载工具类
 */
object AdUnitLoader {

    /**
     * 请求广告
     *
     * @param adUnit           广告 unit
     * @param admobSize       传给 admob banner 广告
     * @param bannerSize       banner 广告尺寸
     *
     * @param addFamilyAd 最后是否添加一个亲友广告 [FamilyAdLoader] 兜底
     */
    fun requestAds(
        adUnit: String?,
        admobSize: AdmobAdSize = AdmobAdSize.BANNER,
        bannerSize: AdSize = AdSize.BANNER_HEIGHT_90,
        addFamilyAd: Boolean = false
    ): List<AdRequest<*>> {
        // The list is empty when adUnit is null, unparsable or has no usable entry, unless the
        // family ad is appended at the end.
        val result: MutableList<AdRequest<*>> = ArrayList<AdRequest<*>>()
        if (adUnit != null) {
            // Malformed JSON gives null here instead of an exception, so no unit requests are
            // built; the stack trace prints only in debug builds.
            val unitsJson: JSONArray? = try {
                JSONArray(adUnit)
            } catch (e: Exception) {
                if (isDebuggable()) e.printStackTrace()
                null
            }
            var units: MutableList<AdUnitConfig>? = null
            if (unitsJson != null) {
                units = ArrayList<AdUnitConfig>()
                for (i in 0 until unitsJson.length()) {
                    // A failing element, such as a non-object entry, is skipped and the remaining
                    // entries are still read.
                    try {
                        val unit = AdUnitConfig(unitsJson.getJSONObject(i))
                        //调试模式下全部加载，否则需启用且配置完整
                        if (isDebuggable() || (unit.enable
                                && !TextUtils.isEmpty(unit.unitId)
                                && !TextUtils.isEmpty(unit.source)
                                && !TextUtils.isEmpty(unit.type))){
                            // In debug builds, disabled or incomplete entries are added too. If
                            // such an entry has an empty source or type, it matches no branch
                            // below and yields no request.
                            units.add(unit)
                        }
                    } catch (e: Exception) {
                        if (isDebuggable()) e.printStackTrace()
                    }
                }
            }
            if (units != null && !units.isEmpty()) {
                for (unit in units) {
                    var adRequest: AdRequest<*>? = null
                    // Example: source "fb" with type "native_banner" gives a NativeBannerRequest.
                    // Source "am" with type "native_banner", or any other source, leaves adRequest
                    // null, and that entry is dropped.
                    when (unit.source) {
                        "am" -> when (unit.type) {
                            "banner" -> adRequest = AdmobBannerAd(
                                unit.unitId,
                                admobSize
                            )

                            "interstitial" -> adRequest =
                                AdmobInterstitialAd(unit.unitId)

                            "native" -> adRequest =
                                AdmobNativeAd(unit.unitId)
                        }

                        "fb" -> when (unit.type) {
                            "banner" -> adRequest =
                                    BannerRequest(unit.unitId, bannerSize)

                            "native_banner" -> adRequest =
                                NativeBannerRequest(unit.unitId)

                            "native" -> adRequest =  NativeRequest(unit.unitId)
                            "interstitial" -> adRequest = InterstitialRequest(unit.unitId)
                        }
                    }

                    if (adRequest != null) {
                        // An absent key reads as -1, so the request keeps its own default.
                        // Example: requestDelayed 500 sets delayMillis to 500, and 0 is copied as
                        // 0.
                        if (unit.requestDelayed >= 0) {
                            adRequest.delayMillis = unit.requestDelayed
                        }
                        if (unit.showDelayed >= 0){
                            adRequest.showDelayedMillis = unit.showDelayed
                        }
                        if (unit.cacheDuration >= 0) {
                            adRequest.cacheTimeoutMillis = unit.cacheDuration
                        }
                        // extra is copied unconditionally, so an entry without that key sets the
                        // placement to "".
                        adRequest.adPlacement = unit.extra
                    }

                    if (adRequest != null) {
                        result.add(adRequest)
                    }
                }
            }
        }
        // This runs even when adUnit gave nothing, so the list can hold only the family ad.
        if (addFamilyAd) {
            val familyAd = FamilyAdLoader()
            familyAd.showDelayedMillis = 8000
            result.add(familyAd)
        }
        return result
    }

    /**
     * 预加载广告
     */
    @JvmOverloads
    fun preloadAds(
        adUnit: String?,
        admobSize: AdmobAdSize = AdmobAdSize.BANNER,
        bannerSize: AdSize = AdSize.BANNER_HEIGHT_90
    ) {
        // Family fallback is forced off for preloading. The requests are loaded with no parent and
        // no callback, with true as the last flag.
        val requests = requestAds(
                adUnit,
                admobSize,
                bannerSize,
            false
        )
        // When no usable request exists, AdLoader is not called at all.
        if (!requests.isEmpty()) {
            AdLoader.ofRequests(*requests.toTypedArray())
                .load(null, null, true)
        }
    }



    /**
     * 请求并展示广告
     */
    fun showAds(
        adUnit: String?,
        admobSize: AdmobAdSize = AdmobAdSize.BANNER,
        bannerSize: AdSize = AdSize.BANNER_HEIGHT_90,
        parent: ViewGroup,
        callback: AdLoader.LoadCallback? = null,
        autoShowFamily: Boolean = false
    ) {
        // autoShowFamily becomes addFamilyAd. When it is true, the list is never empty and load
        // always runs.
        val requests = requestAds(
            adUnit,
            admobSize,
            bannerSize,
            autoShowFamily
        )
        if (!requests.isEmpty()) {
            AdLoader.ofRequests(
                *requests.toTypedArray()
            ).load(parent, callback, false)
        }
    }

    /**
     * 通过已有广告配置寻找缓存的可用广告
     *
     * @param showFamily 无广告时是否通过亲友广告兜底
     */
    @Suppress("UNCHECKED_CAST")
    @JvmOverloads
    fun loadCachedAds(
        unitConf: String,
        parent: ViewGroup?,
        callback: AdLoader.LoadCallback?,
        showFamily: Boolean = false
    ) {
        // Null and empty ids are removed. An unparsable config gives an empty array, which leaves
        // only the family path open.
        val unitIds = getUnitIds(unitConf)?.let {
            it
                .filter { unitId -> !TextUtils.isEmpty(unitId) }
                .toTypedArray()
        } ?: emptyArray<String?>()

        var exist = false
        for (unitId in unitIds) {
            // One id found in the ad cache is enough to load from cache, and every non-empty id
            // is then passed along.
            if (AdResource.isValid(unitId!!)) {
                exist = true
                break
            }
        }

        val loader = if (exist) {
            AdLoader.ofCache(*unitIds as Array<String>)
        } else if (showFamily) {
            AdLoader.ofRequests(
                FamilyAdLoader()
            )
        } else {
            // With no cached unit and no family fallback, load is never called, so the callback
            // receives nothing.
            return
        }
        loader.load(parent, callback, false)
    }

    /**
     * 通过已有广告配置解析 unitId
     */
    fun getUnitIds(unitConf: String): List<String?>? {
        // A parse failure returns null rather than throwing.
        val unitsJson: JSONArray? = try {
            JSONArray(unitConf)
        } catch (e: Exception) {
            if (isDebuggable()) e.printStackTrace()
            null
        }
        if (unitsJson != null) {
            val result: MutableList<String?> = ArrayList()
            for (i in 0 until unitsJson.length()) {
                try {
                    // getString throws when unitId is missing. Release builds skip that entry,
                    // while debug builds rethrow the exception to the caller.
                    result.add(unitsJson.getJSONObject(i).getString("unitId"))
                } catch (e: Exception) {
                    if (isDebuggable()) throw e
                }
            }
            // Entries are kept as read and may include empty strings, so callers filter them
            // before use.
            return result
        }
        return null
    }

    /**
     * 通过已有广告配置判断是否存在可用广告
     */
    fun hasValidUnit(unitConf: String): Boolean {
        // A null result, meaning the config could not be parsed, ends in false. In debug builds,
        // an entry without unitId makes this call throw instead.
        val unitIds: List<String?>? = getUnitIds(unitConf)
        if (unitIds != null) {
            for (unitId in unitIds) {
                // Returns on the first id found in the ad cache.
                if (!TextUtils.isEmpty(unitId) && AdResource.isValid(unitId!!)) {
                    return true
                }
            }
        }
        return false
    }
}
