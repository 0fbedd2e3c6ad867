/*
 * Handles the Rate button of the star dialog by comparing the chosen stars with
 * RateGuide.config.minStars. Enough stars open the store listing. Fewer stars open a feedback
 * dialog with multi-choice items that shows a thanks toast on OK. Either way the callback, if
 * present, learns whether the store was opened, and the agreement flag is stored as true.
 */
package app.audio.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RatingBar;

import app.android.util.CommonUtils;
import app.permission.AppUtils;
import inmix.voice.master.R;

/**
 * 提交星级评价
 *
 */
public final class RatingSubmitListener implements DialogInterface.OnClickListener {
    public final kotlin.jvm.internal.Ref.BooleanRef ratedFlag;
    public final View ratingBar;
    public final androidx.fragment.app.FragmentActivity activity;
    public final kotlin.jvm.functions.Function1 callback;

    public RatingSubmitListener(kotlin.jvm.internal.Ref.BooleanRef ratedFlag, View ratingBar, androidx.fragment.app.FragmentActivity activity, kotlin.jvm.functions.Function1 callback) {
        this.ratedFlag = ratedFlag;
        this.ratingBar = ratingBar;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The flag is cleared first so that the star dialog's dismiss listener, which shares it,
        // does not add a false result after this one.
        this.ratedFlag.element = false;
        float stars = ((RatingBar) this.ratingBar.findViewById(R.id.rating_bar)).getRating();
        // Example with minStars 3: a rating of 3.0 or 3.5 opens the store and reports true, while
        // 2.5 shows the feedback dialog and reports false.
        boolean needSubmit = stars >= (float) RateGuide.config.minStars;
        if (needSubmit) {
            AppUtils.openStoreListing(this.activity, null, null, null, 7);
        } else {
            // 星级不足时显示反馈对话框
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.activity, R.style.RateDialogTheme);
            String title = CommonUtils.getString(R.string.feedback);
            builder.setTitle(title);
            builder.setIcon(R.drawable.ic_stars_black_24dp);
            FeedbackChoiceListener choiceListener = FeedbackChoiceListener.INSTANCE;
            // The checked-item array is null, so every item starts unchecked.
            builder.setMultiChoiceItems(this.activity.getResources().getTextArray(R.array.feedback_items), null, choiceListener);
            builder.setPositiveButton(android.R.string.ok, FeedbackThanksListener.INSTANCE);
            builder.setNegativeButton(android.R.string.cancel, null);
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            CommonUtils.showDialogIfAlive(dialog);
        }

        kotlin.jvm.functions.Function1 callback = this.callback;

        if (callback != null) {
            callback.invoke(needSubmit);
        }

        // The flag is stored for low ratings too, so isRated returns true after any submitted
        // rating.
        RateGuide.setAgreeToRate(RateGuide.INSTANCE, true);
    }
}
