package app.audio.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import app.android.util.CommonUtils;

public final class ContactPickerAction extends k.s.c.j_2 implements k.s.b.a {
    public final g.l.a.e_2 activity;
    public final Uri uri;
    public final boolean showConfirm;

    public ContactPickerAction(g.l.a.e_2 activity, Uri uri, boolean z) {
        super(0);
        this.activity = activity;
        this.uri = uri;
        this.showConfirm = z;
    }

    @Override
    public Object c() {
        Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
        // Launching an unresolvable intent would throw ActivityNotFoundException, so a failure
        // message is shown instead.
        if (CommonUtils.isIntentResolvable(intent)) {
            CommonUtils.launchForResult$default(this.activity, intent, null, null, new PickResultListener(this), 6);
        } else {
            RingtoneExtensionsKt.showOperationFailure$default(null, 1);
        }
        return k.m.a;
    }
}
