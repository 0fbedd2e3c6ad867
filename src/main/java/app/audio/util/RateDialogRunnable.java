/*
 * Shows the simple rate-us dialog when run, but only while the activity is alive. OK opens the
 * store listing and stores agreement through RateGuide. On any dismissal, onResult, if present,
 * receives the stored agreement flag, and every dialog shown is counted through
 * recordRateGuideShown.
 */
package app.audio.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;

import app.android.util.CommonUtils;
import app.permission.AppUtils;
import inmix.voice.master.R;

public final class RateDialogRunnable implements Runnable {
    public final kotlin.jvm.functions.Function1 onResult;
    public final androidx.fragment.app.FragmentActivity activity;

    public RateDialogRunnable(androidx.fragment.app.FragmentActivity activity, kotlin.jvm.functions.Function1 onResult) {
        this.activity = activity;
        this.onResult = onResult;
    }

    @Override
    public final void run() {
        // When isActivityAlive returns false, nothing is shown and nothing is counted.
        if (CommonUtils.isActivityAlive(activity)) {

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.RateDialogTheme);

            String title = CommonUtils.getString(R.string.rate_us);
            builder.setTitle(title);

            builder.setIcon(R.drawable.ic_stars_black_24dp);

            String message = CommonUtils.getString(R.string.five_star);
            builder.setMessage(message);

            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    AppUtils.openStoreListing(activity, null, null, null, 7);
                    // AlertDialog runs a button's listener before dismissing, so the dismiss
                    // listener reads this stored true.
                    RateGuide.setAgreeToRate(RateGuide.INSTANCE, true);
                }
            });
            // Cancel has no listener, so the dismiss listener reports whatever agreement was
            // stored earlier, which may be true from a past rating.
            builder.setNegativeButton(android.R.string.cancel, null);

            Dialog dialog = builder.create();

            // Outside touches do not close the dialog, but the back key still can, because
            // setCancelable is left unchanged.
            dialog.setCanceledOnTouchOutside(false);

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface dialog) {
                    kotlin.jvm.functions.Function1 callback = onResult;
                    if (callback != null) {
                        boolean agreeToRate = ((Boolean) RateGuide.agreeToRateStore.getValue(RateGuide.properties[0])).booleanValue();
                        callback.invoke(agreeToRate);
                    }
                }
            });

            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(android.R.style.Animation_InputMethod);
            }

            dialog.show();

            // Counting after show() records only dialogs that were actually displayed.
            RateGuide.INSTANCE.recordRateGuideShown();
        }

    }
}
