/*
 * One-argument callback for the format converter screen's menu. Given a menu item, it calls
 * FormatConverterActivity.onMenuItemSelected for its activity and returns Unit.
 */
package app.menu;

import android.view.MenuItem;

import funny.effect.sounds.converter.FormatConverterActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FormatConverterMenuHandler extends Lambda<Unit> implements Function1<MenuItem, Unit> {
    public final FormatConverterActivity activity;

    public FormatConverterMenuHandler(FormatConverterActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(MenuItem menuItem) {
        if (menuItem != null) {
            // The item itself is not passed on, so every non-null item triggers the same handler.
            FormatConverterActivity.onMenuItemSelected(this.activity);
            return Unit.INSTANCE;
        }
        throw null;
    }
}
