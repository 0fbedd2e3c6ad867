/*
 * Click listener that opens a star-rating dialog. It clears the caller's ratedFlag, then builds a
 * dialog that cannot be cancelled, inflated from widget_rating_bar, with a fresh flag set to true.
 * That flag is shared by RatingSubmitListener on the Rate button and RateDismissListener on
 * dismissal, so the callback gets false only when the dialog closes without a submitted rating.
 */
package app.audio.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import app.android.util.CommonUtils;
import inmix.voice.master.R;

/**
 * 开启评分
 *
 */
public final class RatingDialogOpener implements DialogInterface.OnClickListener {
    public final kotlin.jvm.internal.Ref.BooleanRef ratedFlag;
    public final androidx.fragment.app.FragmentActivity activity;
    public final kotlin.jvm.functions.Function1 callback;

    public RatingDialogOpener(kotlin.jvm.internal.Ref.BooleanRef ratedFlag, androidx.fragment.app.FragmentActivity activity, kotlin.jvm.functions.Function1 callback) {
        this.ratedFlag = ratedFlag;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Clearing the caller's flag marks the earlier dialog as answered, so a
        // RateDismissListener that holds that flag does not also report false.
        this.ratedFlag.element = false;

        RateGuide rateGuide = RateGuide.INSTANCE;
        androidx.fragment.app.FragmentActivity currentActivity = this.activity;
        kotlin.jvm.functions.Function1 callback = this.callback;

        if (rateGuide == null) {
            throw null;
        }

        // A new flag for each dialog keeps this dialog's result apart from the caller's.
        kotlin.jvm.internal.Ref.BooleanRef rated = new kotlin.jvm.internal.Ref.BooleanRef();
        rated.element = true;

        View view = View.inflate(currentActivity, R.layout.widget_rating_bar, null);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(currentActivity, R.style.RateDialogTheme);

        builder.setTitle(R.string.rate);

        builder.setIcon(R.drawable.ic_stars_black_24dp);
        builder.setView(view);

        builder.setPositiveButton(R.string.rate, new RatingSubmitListener(rated, view, currentActivity, callback));
        builder.setNegativeButton(android.R.string.cancel, null);

        Dialog dialog = builder.create();
        dialog.setOnDismissListener(new RateDismissListener(rated, callback));
        // The back key and outside touches cannot close the dialog, so it ends only through Rate
        // or Cancel.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        CommonUtils.showDialogIfAlive(dialog);
    }
}
