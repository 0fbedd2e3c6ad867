/*
 * Uses the same logic as RateDismissListener: on dismiss it invokes the optional callback with
 * false, but only while the shared ratedFlag is still true.
 */
package app.audio.util;

import android.content.DialogInterface;

/**
 * 对话框关闭且未评分时回调false
 */
public final class RateDismissReset implements DialogInterface.OnDismissListener {
    public final kotlin.jvm.internal.Ref.BooleanRef ratedFlag;
    public final kotlin.jvm.functions.Function1 callback;

    public RateDismissReset(kotlin.jvm.internal.Ref.BooleanRef ratedFlag, kotlin.jvm.functions.Function1 callback) {
        this.ratedFlag = ratedFlag;
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The flag is a Ref.BooleanRef shared with the code that builds the dialog, so whichever
        // handler clears it first decides whether false is reported.
        if (this.ratedFlag.element) {
            kotlin.jvm.functions.Function1 callback = this.callback;
            if (callback != null) {
                callback.invoke(Boolean.FALSE);
            }
        }

    }
}
