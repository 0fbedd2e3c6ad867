/*
 * Dismisses the clicked dialog and then passes a fixed boolean to a one-argument callback, with
 * kind choosing the value, so one listener class can back two dialog buttons.
 */
package app.permission;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object callback;

    public ConfirmClickListener(int kind, Object callback) {
        this.kind = kind;
        this.callback = callback;
    }

    // kind 0 reports false to the callback, kind 1 reports true
    @Override
    public final void onClick(DialogInterface d, int which) {
        switch (this.kind) {
            case 0: {
                // The dismissal comes before the callback, so the callback runs with the dialog
                // already dismissed.
                d.dismiss();
                ((Function1) this.callback).invoke(false);
                return;
            }
            case 1: {
                d.dismiss();
                ((Function1) this.callback).invoke(true);
                return;
            }
            default: {
                // Any kind other than 0 or 1 ends in a NullPointerException.
                throw null;
            }
        }
    }
}
