/*
 * Sets the system default ringtone of the state's type to the state's uri through RingtoneManager,
 * then runs the state's optional callback and shows the success message.
 */
package app.audio.util;

import android.media.RingtoneManager;

import app.base.BaseAppKt;

public final class RingtoneSetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final RingtonePickerState state;

    public RingtoneSetter(RingtonePickerState ringtonePickerState) {
        super(0);
        this.state = ringtonePickerState;
    }

    @Override
    public Object invoke() {
        // Release builds show the failure message and skip the callback and success message;
        // debug builds rethrow it.
        try {
            // Any exception from writing the default ringtone goes to the catch below.
            RingtoneManager.setActualDefaultRingtoneUri(BaseAppKt.getAppContext(), this.state.type, this.state.uri);
        } catch (Exception e) {
            if (BaseAppKt.isDebuggable()) {
                throw e;
            }
            RingtoneExtensionsKt.showOperationFailure();
            return kotlin.Unit.INSTANCE;
        }
        // The callback runs only after the ringtone was set without an exception, and before the
        // success message.
        kotlin.jvm.functions.Function0 callback = this.state.callback;
        if (callback != null) {
            callback.invoke();
        }
        RingtoneExtensionsKt.showOperationSuccess();
        return kotlin.Unit.INSTANCE;
    }
}
