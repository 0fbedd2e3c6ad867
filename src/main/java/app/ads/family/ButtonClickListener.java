/*
 * Handles both clicks of the family ad popup, with kind choosing the action. Kind 0 opens the
 * store listing for the ad's package and then dismisses the dialog, and kind 1 only dismisses it.
 * target must be a FamilyAdDialog for either kind. Any other kind throws a NullPointerException,
 * because throw null raises one.
 */
package app.ads.family;

import android.view.View;

import app.permission.AppUtils;

public final class ButtonClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ButtonClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AppUtils.openStoreListing(view.getContext(),
                        ((FamilyAdDialog) target).ad.packageName, "Family", "Popup");

                ((FamilyAdDialog) target).dismiss();
                return;

            case 1:
                ((FamilyAdDialog) target).dismiss();
                return;

            default:
                throw null;
        }
    }
}
