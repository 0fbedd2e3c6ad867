/*
 * Receives the contact picker's result for a ContactPickerAction. Only RESULT_OK continues; any
 * other code, such as a cancelled pick, does nothing. The returned intent is wrapped in a
 * RingtonePickHandler, which runs at once or, when showConfirm is set, only after a confirmation
 * dialog whose answer reaches it through BooleanResultCallback.
 */
package app.audio.util;

import android.app.Activity;
import android.content.Intent;

import inmix.voice.master.R;

import app.android.util.CommonUtils;

public final class PickResultListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final ContactPickerAction pickerAction;

    public PickResultListener(ContactPickerAction contactPickerAction) {
        super(2);
        this.pickerAction = contactPickerAction;
    }

    @Override
    public Object invoke(Object code, Object data) {
        // The result code arrives boxed as a Number; the intent may be null, which
        // RingtonePickHandler treats as failure.
        int resultCode = ((Number) code).intValue();
        Intent intent = (Intent) data;
        if (resultCode == Activity.RESULT_OK) {
            RingtonePickHandler pickHandler = new RingtonePickHandler(this, intent);
            ContactPickerAction contactPickerAction = this.pickerAction;
            if (contactPickerAction.showConfirm) {
                Activity activity = contactPickerAction.activity;
                CommonUtils.showAlertDialog(activity, activity.getString(R.string.set_ringtone_hint), new BooleanResultCallback(pickHandler));
            } else {
                pickHandler.invoke();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
