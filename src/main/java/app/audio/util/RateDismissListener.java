package app.audio.util;

import android.content.DialogInterface;

/**
 * 对话框关闭且未评分时回调false
 */
public final class RateDismissListener implements DialogInterface.OnDismissListener {
    public final k.s.c.v ratedFlag;
    public final k.s.b.l callback;

    public RateDismissListener(k.s.c.v ratedFlag, k.s.b.l callback) {
        this.ratedFlag = ratedFlag;
        this.callback = callback;
    }

    /**
     * The flag stays true until a rate button clears it, so false is sent only on a dismiss
     * without rating.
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
