/*
 * Maps an integer permission-request result to an action: 0 runs onGranted, -3 goes to the
 * optional onResult, -2 opens the app settings flow for the contacts permissions, and any other
 * value shows a failure message.
 */
package app.permission;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.android.util.CommonUtils;

public final class PermissionCallback extends Lambda<Unit> implements Function1<Integer, Unit> {

  public final FragmentActivity activity;
  public final Function0 onGranted;
  public final Function1 onResult;

  @Override
  public Unit invoke(Integer value) {
    this.dispatch(value.intValue());
    return Unit.INSTANCE;
  }

  private void dispatch(int result) {
    switch (result) {
      case -3:
        if (onResult != null) {
          onResult.invoke(result);
        }
        break;
      case -2:
        // On -2 the settings flow checks the contacts permissions whatever request produced this
        // result, and reruns onGranted or onResult when the screen returns.
        PermissionHelper.requestAppSettings(activity, PermissionHelper.CONTACTS_PERMISSIONS,
            onResult, onGranted);
        break;
      case 0:
        onGranted.invoke();
        break;
      default:
        CommonUtils.showOperationFailure();
    }
  }

  public PermissionCallback(FragmentActivity activity, Function0 onGranted) {
    this(activity, onGranted, null);
  }

  public PermissionCallback(FragmentActivity activity, Function0 onGranted, Function1 onResult) {
    super(1);
    this.activity = activity;
    this.onGranted = onGranted;
    this.onResult = onResult;
  }
}
