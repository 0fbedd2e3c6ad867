/*
 * Turns an activity result, given as a result code and an Intent, into one string for the optional
 * callback. The string is the Intent's "key_result" extra, or "None" when the Intent or the extra
 * is missing.
 */
package app.billing.ui;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PurchaseResultHandler extends Lambda implements Function2 {

    public final Function1 callback;

    public PurchaseResultHandler(Function1 callback) {
        super(2);
        this.callback = callback;
    }

    /**
     * The result code is never read, and a null callback makes the call a no-op that still returns
     * Unit.
     */
    @Override public Object invoke(Object resultCode, Object intent) {
        Intent data = (Intent) intent;
        Function1 callback = this.callback;
        if (callback != null) {
            String result = data == null ? null : data.getStringExtra("key_result");
            if (result == null)
                result = "None";
            callback.invoke(result);
        }
        return Unit.INSTANCE;
    }
}
