/*
 * Records a cancel of the loading dialog by setting a shared boolean holder, which the ad load
 * callback checks before it shows anything.
 */
package app.ads.unlock;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref;

/**
 * 广告回调中监听ProgressDialog取消的回调。
 */
public final class CancelFlagListener implements DialogInterface.OnCancelListener {
    public final Ref.BooleanRef flag;

    public CancelFlagListener(Ref.BooleanRef flag) {
        this.flag = flag;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        flag.element = true;
    }
}
