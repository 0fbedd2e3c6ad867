/*
 * Keeps the state and settings of the rating prompt in static fields that are built once when the
 * class loads. The static block creates three Kotlin property references that key the preference
 * stores: index 0 for agreement, 1 for the show count and 2 for the last show time. It then parses
 * the fun_rate_guide string from Firebase Remote Config into a RateConfig and falls back to fixed
 * values if anything throws. Callers read and write the stores through setAgreeToRate, isRated,
 * showTimes, getLastShowTime and recordRateGuideShown. They read the limits through maxGuideTimes
 * and minShowHourInterval or through the aliases maxShowTimes and intervalHours.
 */
package app.audio.util;

import app.config.RemoteDefaults;
import app.permission.AppUtils;
import app.permission.PreferenceDelegate;
import app.permission.SharedPrefsCache;
import app.base.BaseAppKt;

import org.json.JSONObject;

/**
 * 评价引导
 */
public final class RateGuide {
    /**
     * Each accessor passes the reference whose index matches its store: 0 with agreeToRateStore, 1
     * with showRateGuideTimesStore and 2 with latestShowRateGuideTimeStore.
     */
    public static final kotlin.reflect.KProperty[] properties;
    public static final RateGuide INSTANCE;
    public static final RateConfig config;

    /**
     * 配置：最大提示次数
     */
    public static final int maxGuideTimes;

    /**
     * 配置：距上次提示的最小间隔（小时）
     */
    public static final int minShowHourInterval;
    /**
     * The three stores are assigned last in the static block, after config has been settled.
     */
    public static final PreferenceDelegate agreeToRateStore;
    public static final PreferenceDelegate showRateGuideTimesStore;
    public static final PreferenceDelegate latestShowRateGuideTimeStore;

    /**
     * Writes the agreement flag through the index 0 reference; RateDialogRunnable and
     * RatingSubmitListener call it with true.
     */
    public static final void setAgreeToRate(RateGuide rateGuide, boolean agree) {
        agreeToRateStore.setValue(rateGuide, properties[0], agree);
    }

    /**
     * Unboxes the stored Number as an int.
     */
    public final int getShowRateGuideTimes2() {
        return ((Number) showRateGuideTimesStore.getValue(properties[1])).intValue();
    }

    /**
     * Increments the show count and records the current time between beginTransaction and
     * commitTransaction, so both writes belong to one SharedPrefsCache transaction. Example: a
     * count of 1 becomes 2, stamped with the time of this call.
     */
    public final void recordRateGuideShown() {
        SharedPrefsCache.beginTransaction();

        int nextTime = getShowRateGuideTimes2() + 1;
        showRateGuideTimesStore.setValue(this, properties[1], nextTime);

        long currentTime = AppUtils.getCurrentTimeMillis();
        latestShowRateGuideTimeStore.setValue(this, properties[2], currentTime);

        SharedPrefsCache.commitTransaction();
    }

    /** The names MainActivity's rate check and SinglePickerActivity use. */
    public static final int maxShowTimes;
    /**
     * The value is in hours. The alias always equals minShowHourInterval, as maxShowTimes equals
     * maxGuideTimes, because all four are set once in the static block.
     */
    public static final int intervalHours;

    /**
     * Reads the agreement flag through the index 0 reference and unboxes the Boolean.
     */
    public static boolean isRated() {
        return ((Boolean) agreeToRateStore.getValue(properties[0])).booleanValue();
    }

    public static int showTimes() {
        return INSTANCE.getShowRateGuideTimes2();
    }

    /**
     * Returns the milliseconds from AppUtils.getCurrentTimeMillis that recordRateGuideShown wrote
     * last.
     */
    public static long getLastShowTime() {
        return ((Number) latestShowRateGuideTimeStore.getValue(properties[2])).longValue();
    }

    public static void markShownToUser() {
        INSTANCE.recordRateGuideShown();
    }

    static {
        kotlin.reflect.KProperty[] propertyArray = new kotlin.reflect.KProperty[3];
        kotlin.jvm.internal.MutablePropertyReference1Impl reference = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RateGuide.class), "isAgreeToRate", "isAgreeToRate()Z");
        kotlin.jvm.internal.Reflection.mutableProperty1(reference);
        propertyArray[0] = reference;
        reference = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RateGuide.class), "showRateGuideTimes", "getShowRateGuideTimes()I");
        kotlin.jvm.internal.Reflection.mutableProperty1(reference);
        propertyArray[1] = reference;
        reference = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RateGuide.class), "latestShowRateGuideTime", "getLatestShowRateGuideTime()J");
        kotlin.jvm.internal.Reflection.mutableProperty1(reference);
        propertyArray[2] = reference;
        properties = propertyArray;
        INSTANCE = new RateGuide();
        RateConfig remoteConfig = null;

        // Every key is optional, because optInt and optBoolean return the default given here when
        // a key is missing or cannot be converted, so partial JSON still yields a full config.
        try {
            RemoteDefaults remoteDefaults = RemoteDefaults.INSTANCE;
            // A string that is not a JSON object makes the JSONObject constructor throw, and the
            // catch below turns that into the fallback.
            String configJson = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString("fun_rate_guide");
            JSONObject json = new JSONObject(configJson);
            int guideTimes = json.optInt("maxGuideTimes", 2);
            int hourInterval = json.optInt(
                    "minShowHourInterval", 48
            );
            boolean resetWhenUpdate = json.optBoolean(
                    "isResetWhenUpdate", true
            );
            boolean simpleRate = json.optBoolean(
                    "isSimpleRate", false
            );
            int stars = json.optInt(
                    "minStars", 3
            );
            remoteConfig = new RateConfig(guideTimes, hourInterval, resetWhenUpdate, simpleRate, stars);
        } catch (Exception e) {
            BaseAppKt.isDebuggable();
            remoteConfig = null;
        }

        if (remoteConfig == null) {
            // The fallback repeats the per-key defaults: 2 prompts, 48 hours apart,
            // isResetWhenUpdate true, isSimpleRate false and a minimum of 3 stars.
            remoteConfig = new RateConfig(2, 48, true, false, 3);
        }

        config = remoteConfig;
        maxGuideTimes = config.maxGuideTimes;
        minShowHourInterval = config.minShowHourInterval;
        maxShowTimes = maxGuideTimes;
        intervalHours = minShowHourInterval;
        agreeToRateStore = new PreferenceDelegate<Boolean>(false, null, 2);
        showRateGuideTimesStore = new PreferenceDelegate<Integer>(0, null, 2);
        latestShowRateGuideTimeStore = new PreferenceDelegate<Long>(0L, null, 2);
    }

    /**
     * Holder for the parsed settings. equals and hashCode cover the five constructor values;
     * useCustomDialog does not need to be included because it always equals isSimpleRate.
     */
    public static final class RateConfig {
        public final int maxGuideTimes;
        public final int minShowHourInterval;
        public final boolean isResetWhenUpdate;
        public final boolean isSimpleRate;
        /**
         * 评分达到该星级才打开评分页面
         */
        public final int minStars;
        /** MainActivity's name for isSimpleRate: true posts the simple RateDialogRunnable. */
        public final boolean useCustomDialog;

        public RateConfig(int maxGuideTimes, int minShowHourInterval, boolean isResetWhenUpdate,
                          boolean isSimpleRate, int minStars) {
            super();
            this.maxGuideTimes = maxGuideTimes;
            this.minShowHourInterval = minShowHourInterval;
            this.isResetWhenUpdate = isResetWhenUpdate;
            this.isSimpleRate = isSimpleRate;
            this.minStars = minStars;
            this.useCustomDialog = isSimpleRate;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof RateConfig) {
                    RateConfig that = (RateConfig) other;
                    return this.maxGuideTimes == that.maxGuideTimes && this.minShowHourInterval == that.minShowHourInterval && this.isResetWhenUpdate == that.isResetWhenUpdate && this.isSimpleRate == that.isSimpleRate && this.minStars == that.minStars;
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Example with the fallback values (2, 48, true, false, 3): the hash starts at 2, then
            // (2*31+48)*31+1 = 3411, then (3411*31+0)*31 = 3277971, and adding 3 gives 3277974.
            int result = Integer.hashCode(this.maxGuideTimes);
            result = (result * 31 + Integer.hashCode(this.minShowHourInterval)) * 31 + (this.isResetWhenUpdate ? 1 : 0);
            result = (result * 31 + (this.isSimpleRate ? 1 : 0)) * 31;
            return result + Integer.hashCode(this.minStars);
        }

        @Override
        public String toString() {
            return "RateConfig(maxGuideTimes=" + this.maxGuideTimes + ", minShowHourInterval=" + this.minShowHourInterval + ", isResetWhenUpdate=" + this.isResetWhenUpdate + ", isSimpleRate=" + this.isSimpleRate + ", minStars=" + this.minStars + ")";
        }
    }


}
