/*
 * One-argument callback that casts its argument to Boolean and passes it with the wrapped action
 * to CommonUtils.runIfTrue, then returns Unit; a non-Boolean argument throws ClassCastException.
 */
package app.audio.util;

import app.android.util.CommonUtils;

public final class BooleanResultAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function0 action;

    public BooleanResultAction(kotlin.jvm.functions.Function0 action) {
        super(1);
        this.action = action;
    }

    @Override
    public Object invoke(Object obj) {
        CommonUtils.runIfTrue((Boolean) obj, this.action);
        return kotlin.Unit.INSTANCE;
    }
}
