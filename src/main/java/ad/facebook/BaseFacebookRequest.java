/*
 * Base for the Facebook-backed requests. request gates each load on an installed package from
 * FACEBOOK_APPS and registers test devices in debug builds. It then calls the subclass's loadAd,
 * whose listener reports back through onSuccess or onFailure.
 */
package ad.facebook;

import android.content.Context;

import com.facebook.ads.AdSettings;

import ad.binding.AdRequest;

import app.android.util.CommonUtils;
import app.base.BaseAppKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public abstract class BaseFacebookRequest<AdData> extends AdRequest<AdData> {

  /**
   * Loads only when at least one app in FACEBOOK_APPS is installed. Otherwise it reports
   * NULL_DATA_ERROR through onFailure, which clears the in-flight entry.
   */
  @Override
  public final void request(String unitId) {
    if (unitId == null) {
      throw new NullPointerException("unitId");
    } else {
      String[] facebookApps = FacebookConstants.FACEBOOK_APPS;
      boolean installed = false;

      // Stops at the first installed package; the order of the array does not change the result.
      for (String facebookApp : facebookApps) {
        if (CommonUtils.isAppInstalled(facebookApp)) {
          installed = true;
          break;
        }
      }

      if (installed) {
        if (BaseAppKt.isDebuggable()) {
          // Reads the stored value under deviceIdHash in FBAdPrefs; it is null when nothing is
          // stored, and that null is still added to the list.
          String deviceID = BaseAppKt.getAppContext()
                  .getSharedPreferences("FBAdPrefs", Context.MODE_PRIVATE)
                  .getString("deviceIdHash", null);
          ArrayList testDeviceIdList = new ArrayList(2);
          String[] testDeviceIds = FacebookConstants.TEST_DEVICE_IDS;
          if (testDeviceIds != null && testDeviceIds.length > 0) {
            testDeviceIdList.ensureCapacity(testDeviceIdList.size() + testDeviceIds.length);
            Collections.addAll(testDeviceIdList, testDeviceIds);
          }

          // The stored value goes after the configured test ids.
          testDeviceIdList.add(deviceID);
          AdSettings.addTestDevices(testDeviceIdList);
        }

        loadAd(unitId);
      } else {
        onFailure(FacebookConstants.NULL_DATA_ERROR.getErrorCode(),
            FacebookConstants.NULL_DATA_ERROR.getErrorMessage());
      }
    }
  }

  public BaseFacebookRequest(@NotNull String unitId, Class<?> adClass) {
    super(unitId, Objects.requireNonNull(adClass));
  }

  public abstract void loadAd(String unitId);

}
