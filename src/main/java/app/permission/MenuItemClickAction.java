/*
 * Adapts a Kotlin one-argument function to a menu click listener: each click calls action with the
 * item given at construction, not the clicked one, and always reports the click handled.
 */
package app.permission;

import android.view.MenuItem;

import kotlin.jvm.functions.Function1;

public final class MenuItemClickAction implements MenuItem.OnMenuItemClickListener {
    public final Function1 action;
    public final MenuItem menuItem;

    public MenuItemClickAction(Function1 action, MenuItem menuItem) {
        this.action = action;
        this.menuItem = menuItem;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        this.action.invoke(this.menuItem);
        return true;
    }
}
