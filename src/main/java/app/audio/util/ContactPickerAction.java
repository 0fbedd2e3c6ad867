/*
 * Opens the system contact picker so a ringtone can be set for the picked contact. The result goes
 * to a PickResultListener, which later reads this object's uri and showConfirm fields. The
 * activity must be a FragmentActivity to launch for a result.
 */
package app.audio.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import app.android.util.CommonUtils;

public final class ContactPickerAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final androidx.fragment.app.FragmentActivity activity;
    public final Uri uri;
    public final boolean showConfirm;

    public ContactPickerAction(androidx.fragment.app.FragmentActivity activity, Uri uri, boolean showConfirm) {
        super(0);
        this.activity = activity;
        this.uri = uri;
        this.showConfirm = showConfirm;
    }

    @Override
    public Object invoke() {
        Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
        // When no activity resolves the PICK intent, the failure message is shown and nothing is
        // launched.
        if (CommonUtils.isIntentResolvable(intent)) {
            CommonUtils.startActivityForResultSafe(this.activity, intent, new PickResultListener(this));
        } else {
            RingtoneExtensionsKt.showOperationFailure();
        }
        return kotlin.Unit.INSTANCE;
    }
}
