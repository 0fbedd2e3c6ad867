/*
 * App-wide ad event listener. Every event is logged under "GlobalAdEvent", a shown interstitial
 * sets UiFlags.updateChecked through InterstitialShowAction, and a click is recorded and sent to
 * analytics along with the cached GAID.
 */
package app.ads;

import android.os.Bundle;
import app.android.util.CommonUtils;

import app.audio.ui.AdClickTimes;
import app.audio.util.AnalyticsLogger;
import ad.binding.AdEventDispatcher;
import ad.binding.AdInfo;
import app.permission.Logger;

import inmix.voice.master.R;

import kotlin.jvm.internal.Intrinsics;

public final class GlobalAdListener implements AdEventDispatcher.Listener {
    public static final GlobalAdListener instance = new GlobalAdListener();

    @Override
    public void onShow(AdInfo adInfo) {
        // areEqual is null-safe, so a null adType simply skips setting the flag.
        if (Intrinsics.areEqual(adInfo.adType, "interstitial")) {
            // Events already arrive on the AdEvent-Thread, off the main thread.
            InterstitialShowAction.instance.invoke(this);
        }
        Logger.log("GlobalAdEvent", "Show:" + adInfo);
    }

    @Override
    public void onClose(AdInfo adInfo) {
        Logger.log("GlobalAdEvent", "Close:" + adInfo);
    }

    @Override
    public void onClick(AdInfo adInfo) {
        Logger.log("GlobalAdEvent", "Click:" + adInfo);
        AdClickTimes.recordClick(adInfo);
        AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
        // The event name comes from a string resource, and the bundle carries the unit id, the ad
        // source and the ad type.
        String eventName = CommonUtils.getString(R.string.event_ad_click);
        Bundle bundle = new Bundle();
        bundle.putString("unitId", adInfo.unitId);
        bundle.putString("adSource", adInfo.adSource);
        bundle.putString("adType", adInfo.adType);
        StringBuilder builder = new StringBuilder();
        builder.append("GAID:");
        // The value is "GAID:" followed by whatever the preference delegate holds; for example, a
        // stored "abc" gives "GAID:abc".
        bundle.putString("value", builder.append((String) AdIdHolder.gaidCache.getValue(AdIdHolder.gaidProperties[0])).toString());
        analyticsLogger.logEvent(eventName, bundle);
    }
}
