package app.audio.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertController;

import app.android.util.CommonUtils;
import inmix.voice.master.R;

/**
 * 开启评分
 *
 */
public final class RatingDialogOpener implements DialogInterface.OnClickListener {
    public final k.s.c.v ratedFlag;
    public final g.l.a.e_2 activity;
    public final k.s.b.l callback;

    public RatingDialogOpener(k.s.c.v ratedFlag, g.l.a.e_2 activity, k.s.b.l callback) {
        this.ratedFlag = ratedFlag;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Cleared so the outer dialog's dismiss listener does not report false when the user chose
        // to rate.
        this.ratedFlag.f = false;

        RateGuide rateGuide = RateGuide.INSTANCE;
        g.l.a.e_2 currentActivity = this.activity;
        k.s.b.l callback = this.callback;

        if (rateGuide == null) {
            throw null;
        }

        // A fresh flag for the rating dialog, starting true. RatingSubmitListener clears it, so
        // only cancel reports false.
        k.s.c.v rated = new k.s.c.v();
        rated.f = true;

        View view = View.inflate(currentActivity, R.layout.widget_rating_bar, null);
        g.b.k.i_2.a builder = new g.b.k.i_2.a(currentActivity, R.style.RateDialogTheme);

        builder.d(R.string.rate);

        AlertController.b params = builder.a;
        params.c = R.drawable.ic_stars_black_24dp;
        params.u = view;
        params.t = 0;
        params.v = false;

        // The same inflated view is passed so the listener reads the rating bar from it.
        builder.c(R.string.rate, new RatingSubmitListener(rated, view, currentActivity, callback));
        builder.b(android.R.string.cancel, null);

        Dialog dialog = builder.a();
        dialog.setOnDismissListener(new RateDismissListener(rated, callback));
        // Back and outside touches cannot close it. Only Rate or Cancel can.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        CommonUtils.showDialogIfAlive(dialog);
    }
}
