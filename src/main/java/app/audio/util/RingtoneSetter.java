package app.audio.util;

import android.media.RingtoneManager;

import app.base.BaseAppKt;

public final class RingtoneSetter extends k.s.c.j_2 implements k.s.b.a {
    public final RingtonePickerState state;

    public RingtoneSetter(RingtonePickerState ringtonePickerState) {
        super(0);
        this.state = ringtonePickerState;
    }

    @Override
    public Object c() {
        // Release builds swallow the failure, so the callback and success message still follow;
        // debug builds rethrow it.
        try {
            RingtoneManager.setActualDefaultRingtoneUri(BaseAppKt.getAppContext2(), this.state.val$h, this.state.val$i);
        } catch (Exception e) {
            if (BaseAppKt.isDebuggable()) {
                throw e;
            }
        }
        k.s.b.a callback = this.state.val$j;
        if (callback != null) {
            callback.c();
        }
        RingtoneExtensionsKt.showOperationSuccess();
        return k.m.a;
    }
}
