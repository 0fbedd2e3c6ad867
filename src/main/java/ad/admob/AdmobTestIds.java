package ad.admob;

import com.google.android.gms.ads.AdRequest;
import app.android.util.CommonUtils;

import ad.R;

import app.base.BaseAppKt;

/**
 * Adds the test device ids to ad requests of debuggable builds.
 */
final public class AdmobTestIds {
    /**
     * Loaded once when the class initializes and shared by every request builder.
     */
    static public final String[] ids = CommonUtils.getStringArray(R.array.test_ids_admob);

    static public void addTestDevices(AdRequest.Builder builder) {
        if (BaseAppKt.isDebuggable()) {
            for (String id : ids) {
                builder.addTestDevice(id);
            }
        }
    }
}
