package app.audio.util;

import app.android.util.CommonUtils;

/**
 * One-argument callback that runs the wrapped action only when the passed Boolean is true.
 */
public final class BooleanResultAction extends k.s.c.j_2 implements k.s.b.l {
    public final k.s.b.a action;

    public BooleanResultAction(k.s.b.a action) {
        super(1);
        this.action = action;
    }

    @Override
    public Object k(Object obj) {
        CommonUtils.runIfTrue((Boolean) obj, this.action);
        return k.m.a;
    }
}
