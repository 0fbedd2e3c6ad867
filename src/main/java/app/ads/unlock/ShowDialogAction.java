package app.ads.unlock;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 显示解限弹窗的动作
 */
public final class ShowDialogAction extends Lambda implements Function1 {
    public static final ShowDialogAction INSTANCE = new ShowDialogAction();

    public ShowDialogAction() {
        super(1);
    }

    /**
     * The argument must be an UnlockLimitDialog. Its retryDialog, the isRetry
     * instance, is shown.
     */
    @Override
    public Object invoke(Object o) {
        UnlockLimitDialog dialog = (UnlockLimitDialog) o;
        ((UnlockLimitDialog) dialog.retryDialog.getValue()).show();
        return Unit.INSTANCE;
    }
}
