/*
 * Menu click callback that, for a non-null menu item, calls the static saveTrimmedClip with the
 * activity it was built for; the item's own data is unused.
 */
package app.trimmer;

import android.view.MenuItem;

import funny.effect.sounds.trimmer.TrimmerActivity;

/** Menu item callback that hands the click over to the trimmer activity. */
public final class TrimmerMenuAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final TrimmerActivity activity;

    public TrimmerMenuAction(TrimmerActivity activity) {
        super(1);
        this.activity = activity;
    }
    @Override public Object invoke(Object p1) {
        if ((MenuItem) p1 == null) {
            throw null;
        }
        TrimmerActivity.saveTrimmedClip(activity);
        return kotlin.Unit.INSTANCE;
    }
}
