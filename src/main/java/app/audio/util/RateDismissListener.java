/*
 * Dismiss listener for the star-rating dialog: while the shared ratedFlag is still true, meaning
 * no button handler has cleared it, the optional callback receives false.
 */
package app.audio.util;

import android.content.DialogInterface;

/**
 * 对话框关闭且未评分时回调false
 */
public final class RateDismissListener implements DialogInterface.OnDismissListener {
    public final kotlin.jvm.internal.Ref.BooleanRef ratedFlag;
    public final kotlin.jvm.functions.Function1 callback;

    public RateDismissListener(kotlin.jvm.internal.Ref.BooleanRef ratedFlag, kotlin.jvm.functions.Function1 callback) {
        this.ratedFlag = ratedFlag;
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // RatingSubmitListener sets this shared flag to false before the dismiss happens, so a
        // submitted rating skips the false result here.
        if (this.ratedFlag.element) {
            kotlin.jvm.functions.Function1 callback = this.callback;
            if (callback != null) {
                callback.invoke(Boolean.FALSE);
            }
        }
    }
}
