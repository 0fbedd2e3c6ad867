/*
 * Runs when the OK button of the lucky unlock prompt is pressed: it reports "success_lucky"
 * through the owning dialog's onResult function and returns Unit.
 */
package app.ads.unlock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** 幸运解限操作成功回调 */
public final class LuckySuccessAction extends Lambda implements Function0 {
    public final UnlockLimitDialog dialog;

    public LuckySuccessAction(UnlockLimitDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public Object invoke() {
        dialog.onResult.invoke("success_lucky");
        return Unit.INSTANCE;
    }
}
