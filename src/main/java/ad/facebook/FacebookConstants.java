/*
 * Shared values for the Facebook requests: the error used when a load ends with no ad object, the
 * package names that gate requests, and test ids read from a resource.
 */
package ad.facebook;

import com.facebook.ads.AdError;

import app.ads.res.FamilyAdIds;

import app.android.util.CommonUtils;

public final class FacebookConstants {
    public static final AdError NULL_DATA_ERROR = new AdError(666, "onAdLoad adData is null");

    /**
     * 安装了其中任一App时才发起Facebook请求
     */
    public static final String[] FACEBOOK_APPS;

    /**
     * 测试设备ID
     */
    public static final String[] TEST_DEVICE_IDS;

    static {
        FACEBOOK_APPS = new String[]{
                "com.instagram.android",
                "com.facebook.orca",
                "com.facebook.katana"
        };
        TEST_DEVICE_IDS = CommonUtils.getStringArray(FamilyAdIds.test_ids_facebook);
    }

}
