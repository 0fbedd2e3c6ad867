package app.permission;

import android.view.MenuItem;

/**
 * Passes the item captured at construction, not the clicked one, and always reports the click as
 * handled.
 */
public final class MenuItemClickAction implements MenuItem.OnMenuItemClickListener {
    public final k.s.b.l action;
    public final MenuItem menuItem;

    public MenuItemClickAction(k.s.b.l action, MenuItem menuItem) {
        this.action = action;
        this.menuItem = menuItem;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        this.action.k(this.menuItem);
        return true;
    }
}
