/*
 * Passes the contact URI from the picker result and the uri from the originating
 * ContactPickerAction to RingtoneExtensionsKt.setCustomRingtone, then shows the success or failure
 * message depending on its Boolean result.
 */
package app.audio.util;

import android.content.Intent;
import android.net.Uri;

public final class RingtonePickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final PickResultListener listener;
    public final Intent resultIntent;

    public RingtonePickHandler(PickResultListener pickResultListener, Intent intent) {
        super(0);
        this.listener = pickResultListener;
        this.resultIntent = intent;
    }

    @Override
    public Object invoke() {
        Intent intent = this.resultIntent;
        Uri data;
        boolean success;
        // A null intent, or an intent with no data, skips setCustomRingtone and counts as failure.
        if (intent != null && (data = intent.getData()) != null) {
            success = RingtoneExtensionsKt.setCustomRingtone(data, this.listener.pickerAction.uri);
        } else {
            success = false;
        }
        if (!success) {
            RingtoneExtensionsKt.showOperationFailure();
        } else {
            RingtoneExtensionsKt.showOperationSuccess();
        }
        return kotlin.Unit.INSTANCE;
    }
}
