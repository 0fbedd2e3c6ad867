/*
 * Records when an ad was last clicked, per ad source. recordClick reads the clicked ad's source
 * and, for "am" or "fb", writes the current time from AppUtils into the matching delegate. Each
 * delegate is written together with the property reference stored at a fixed index of
 * clickTimeProperties, so the array order and the two delegates must stay paired.
 */
package app.audio.ui;

import ad.binding.AdInfo;
import app.permission.AppUtils;
import app.permission.PreferenceDelegate;

public final class AdClickTimes {
    /**
     * Index 0 describes the "am" click time and index 1 the "fb" click time; recordClick picks by
     * these indices.
     */
    public static final kotlin.reflect.KProperty[] clickTimeProperties;
    public static final PreferenceDelegate amClickedTime;
    public static final PreferenceDelegate fbClickedTime;

    static {
        kotlin.reflect.KProperty[] iArr = new kotlin.reflect.KProperty[2];
        kotlin.jvm.internal.MutablePropertyReference0Impl lVar = new kotlin.jvm.internal.MutablePropertyReference0Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinPackage(AdClickTimes.class, "app_release"), "amAdClickedTime", "getAmAdClickedTime()J");
        kotlin.jvm.internal.Reflection.mutableProperty0(lVar);
        kotlin.jvm.internal.MutablePropertyReference0Impl lVar2 = new kotlin.jvm.internal.MutablePropertyReference0Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinPackage(AdClickTimes.class, "app_release"), "fbAdClickedTime", "getFbAdClickedTime()J");
        kotlin.jvm.internal.Reflection.mutableProperty0(lVar2);
        iArr[0] = lVar;
        iArr[1] = lVar2;
        clickTimeProperties = iArr;
        Long l = 0L;
        amClickedTime = new PreferenceDelegate(l, null, 2);
        fbClickedTime = new PreferenceDelegate(l, null, 2);
    }

    public static final void recordClick(AdInfo adInfo) {
        String str = adInfo.adSource;
        // adSource must be non-null, because hashCode is called on it directly. The hash check
        // only narrows the branch and equals decides, so any other source, for example "admob",
        // falls through and records nothing.
        int hashCode = str.hashCode();
        if (hashCode != 3116) {
            if (hashCode == 3260 && str.equals("fb")) {
                long currentTimeMillis = AppUtils.getCurrentTimeMillis();
                // The "fb" time is written with the reference at index 1.
                fbClickedTime.setValue(null, clickTimeProperties[1], currentTimeMillis);
                return;
            }
            return;
        }
        if (str.equals("am")) {
            long currentTimeMillis2 = AppUtils.getCurrentTimeMillis();
            // The "am" time is written with the reference at index 0.
            amClickedTime.setValue(null, clickTimeProperties[0], currentTimeMillis2);
        }
    }
}
