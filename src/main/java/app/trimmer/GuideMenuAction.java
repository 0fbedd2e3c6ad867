/*
 * Menu click callback that, given a non-null menu item, takes the activity's lazily built
 * TrimmerGuide and starts its first hint; the item itself is otherwise unused.
 */
package app.trimmer;

import android.view.MenuItem;

import funny.effect.sounds.trimmer.TrimmerActivity;

/** Menu item callback that starts the trimmer guide. */
public final class GuideMenuAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final TrimmerActivity activity;

    public GuideMenuAction(TrimmerActivity activity) {
        super(1);
        this.activity = activity;
    }
    @Override public Object invoke(Object p1) {
        // A null menu item throws a NullPointerException before the guide is touched.
        if ((MenuItem) p1 == null) {
            throw null;
        }
        ((TrimmerGuide) activity.guideLazy.getValue()).showStartGuide();
        return kotlin.Unit.INSTANCE;
    }
}
