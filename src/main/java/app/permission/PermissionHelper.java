/*
 * Checks and requests runtime permissions. requestPermissions runs onGranted at once when
 * everything is granted, otherwise hands the request to the assist fragment with a result handler.
 * That handler routes 0 to onGranted, -3 to onResult, -2 to the app details settings screen, and
 * other codes to onResult or a failure message. requestAppSettings rechecks the permissions when
 * that screen returns, and requestRationale suspends until a rationale dialog is dismissed,
 * resuming with whether OK was pressed.
 */
package app.permission;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.DialogStyles;
import app.resources.DrawableIds;
import app.StringIds;
import app.base.BaseAppKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import app.android.util.CommonUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PermissionHelper {

  @NotNull
  public static final String[] STORAGE_PERMISSIONS;
  @NotNull
  public static final String[] AUDIO_PERMISSIONS;
  @NotNull
  public static final String[] CONTACTS_PERMISSIONS;
  @NotNull
  public static final String[] recordPermissions;

  public static final boolean isGranted(@NotNull String permission) {
    return ContextCompat.checkSelfPermission(BaseAppKt.getAppContext(), permission)
        == PackageManager.PERMISSION_GRANTED;
  }

  public static final boolean areAllGranted(@NotNull String[] permissions) {
    // Stops at the first missing permission; an empty array counts as all granted.
    boolean result = true;

    for (String perm : permissions) {
      if (!isGranted(perm)) {
        result = false;
        break;
      }
    }

    return result;
  }

  public static final boolean hasPermissions(@NotNull String[] permissions) {
    return areAllGranted(permissions);
  }

  public static final boolean hasStoragePermissions() {
    return areAllGranted(STORAGE_PERMISSIONS);
  }

  public static void requestStoragePermissions(FragmentActivity activity, String rational,
      Function1 onResult, Function0 onGranted, int flags) {
    // Bit 2 of flags drops onResult, so -3 results are ignored and other failures fall back to the
    // default message.
    requestPermissions(activity, STORAGE_PERMISSIONS, rational, (flags & 2) != 0 ? null : onResult, onGranted);
  }

  public static final void requestPermissions(@NotNull final FragmentActivity activity,
      @NotNull final String[] permissions, @Nullable String rational,
      @Nullable final Function1<? super Integer, Unit> onResult,
      @NotNull final Function0<Unit> onGranted) {
    // One result handler serves both the immediate granted path and the assist fragment's reply.
    final Function1 function = new Function1() {
      @Override
      public Object invoke(Object value) {
        this.invoke(((Number) value).intValue());
        return Unit.INSTANCE;
      }

      public final void invoke(int result) {
        switch (result) {
          case -3:
            if (onResult != null) {
              onResult.invoke(result);
            }
            break;
          case -2:
            // The settings screen is opened first, then a toast names the first requested
            // permission so the user knows what to grant there.
            requestAppSettings(activity, permissions, onResult, onGranted);
            if (permissions.length != 0) {
              StringBuilder message = new StringBuilder("Find and grant the permissions: ");
              String permission = permissions[0];
              PermissionInfo permissionInfo;
              try {
                permissionInfo = BaseAppKt.getAppContext().getPackageManager()
                    .getPermissionInfo(permission, 128);
              } catch (Exception e) {
                BaseAppKt.isDebuggable();
                permissionInfo = null;
              }

              CommonUtils.showToast(
                  message.append(permissionInfo != null ? permissionInfo.name : null).toString());
            }
            break;
          case 0:
            onGranted.invoke();
            break;
          default:
            // An absent onResult, or one that returns null, leaves the failure message to this
            // handler.
            if (onResult == null || onResult.invoke(result) == null) {
              CommonUtils.showOperationFailure();
            }
        }

      }
    };
    // When every permission is already held, no system dialog or rationale appears and onGranted
    // runs synchronously on the caller's thread.
    if (areAllGranted(permissions)) {
      function.invoke(0);
    } else {
      CommonUtils.getAssistFragment(activity)
          .startRequestPermissions(activity, rational, permissions, function);
    }
  }

  /**
   * Opens this app's system details screen through startActivityForResultSafe; on return the
   * result code is ignored and the permissions are rechecked, running onGranted if all are held,
   * else passing -1 to onResult or showing the failure message.
   */
  public static final void requestAppSettings(@NotNull final FragmentActivity activity,
      @NotNull final String[] permissions,
      @Nullable final Function1<? super Integer, Unit> onResult,
      @NotNull final Function0<Unit> onGranted) {
    String appPackage = BaseAppKt.getAppContext().getPackageName();
    Intent request = new Intent();
    request.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
    request.setData(Uri.parse("package:" + appPackage));
    Function2 function = new Function2() {
      public final void invoke(int resultCode, @NotNull Intent data) {
        if (PermissionHelper.areAllGranted(permissions)) {
          onGranted.invoke();
        } else if (onResult == null || onResult.invoke(-1) == null) {
          CommonUtils.showOperationFailure();
        }

      }

      @Override
      public Object invoke(Object resultCode, Object data) {
        this.invoke(((Number) resultCode).intValue(), (Intent) data);
        return Unit.INSTANCE;
      }
    };
    CommonUtils.startActivityForResultSafe(activity, request, function);
  }

  public static final void requestAudioPermission(@NotNull FragmentActivity activity,
      @Nullable String rational, @Nullable Function1<? super Integer, Unit> onResult,
      @NotNull Function0<Unit> onGranted) {
    requestPermissions(activity, AUDIO_PERMISSIONS, rational, onResult, onGranted);
  }

  public static void requestAudioPermission(FragmentActivity activity, String rational,
      Function1 onResult, Function0 onGranted, int flags) {
    // Bit 2 of flags discards onResult before delegating.
    requestAudioPermission(activity, rational, (flags & 2) != 0 ? null : onResult, onGranted);
  }

  public static void requestAudioPermission(FragmentActivity activity, String rational,
      Function0 onGranted) {
    requestAudioPermission(activity, rational, null, onGranted);
  }

  /**
   * Record requests use the audio permission set; recordPermissions refers to that same array.
   */
  public static void requestRecordPermission(FragmentActivity activity, String rational,
      Function1 onResult, Function0 onGranted, int flags) {
    requestAudioPermission(activity, rational, onResult, onGranted, flags);
  }

  static {
    STORAGE_PERMISSIONS = new String[]{"android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"};
    AUDIO_PERMISSIONS = new String[]{"android.permission.RECORD_AUDIO"};
    recordPermissions = AUDIO_PERMISSIONS;
    CONTACTS_PERMISSIONS = new String[]{"android.permission.READ_CONTACTS",
        "android.permission.WRITE_CONTACTS"};
  }

  /**
   * Suspending-call form: getResult returns either the suspension marker or the already resumed
   * value. A null or empty message resumes with true without showing anything; otherwise the
   * dialog's dismiss listener resumes with confirmed, which only the OK button sets, so Cancel,
   * back or any other dismissal yields false.
   */
  @Nullable
  public static final Object requestRationale(@NotNull final FragmentActivity activity,
      @Nullable String message,
      @NotNull Continuation<? super Boolean> continuation) {
    // Same construction suspendCancellableCoroutine uses: the intercepted continuation in
    // cancellable mode, with initCancellability called before any resume.
    CancellableContinuationImpl cont = new CancellableContinuationImpl(
        CommonUtils.intercepted(continuation), 1);
    cont.initCancellability();
    final CancellableContinuation cont1 = cont;
    if (message == null || message.length() == 0) {
      cont.resumeWith(Boolean.TRUE);
    } else {
      // Set by the OK click and read on dismiss; AlertDialog runs a button's listener before
      // dismissing, so the flag is already set when the dismiss listener reads it.
      final Ref.BooleanRef confirmed = new Ref.BooleanRef();
      confirmed.element = false;
      AlertDialog.Builder builder =
          new AlertDialog.Builder(activity, DialogStyles.PermissionDialogTheme);
      builder.setTitle(StringIds.permission_required);
      builder.setIcon(DrawableIds.ic_permission_48dp);
      builder.setMessage(message);
      builder.setNegativeButton(android.R.string.cancel, (DialogInterface.OnClickListener) null);
      builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
        @Override
        public final void onClick(DialogInterface dialog, int which) {
          confirmed.element = true;
        }
      });
      Dialog dialog = builder.create();
      dialog
          .setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface it) {
              cont1.resumeWith(confirmed.element);
            }
          });
      // Outside touches cannot dismiss the dialog, but back still can, and that resumes with
      // false.
      dialog.setCanceledOnTouchOutside(false);
      dialog.show();
    }

    return cont.getResult();
  }
}
