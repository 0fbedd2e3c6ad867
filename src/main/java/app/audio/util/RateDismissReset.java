package app.audio.util;

import android.content.DialogInterface;

/**
 * 对话框关闭且未评分时回调false
 */
public final class RateDismissReset implements DialogInterface.OnDismissListener {
    public final k.s.c.v ratedFlag;
    public final k.s.b.l callback;

    public RateDismissReset(k.s.c.v ratedFlag, k.s.b.l callback) {
        this.ratedFlag = ratedFlag;
        this.callback = callback;
    }

    /**
     * Reports false only while the flag is still true, meaning the dialog closed without a rating
     * being submitted.
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.ratedFlag.f) {
            k.s.b.l callback = this.callback;
            if (callback != null) {
                callback.k(Boolean.FALSE);
            }
        }

    }
}
