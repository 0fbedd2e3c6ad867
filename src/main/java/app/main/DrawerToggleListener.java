package app.main;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.launch.ViewIds;

import funny.effect.sounds.main.MainActivity;

public final class DrawerToggleListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public DrawerToggleListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // The cast assumes drawer_layout is a DrawerLayout. Any other view type fails with
        // ClassCastException.
        View findCachedView = this.mainActivity.findCachedView(ViewIds.drawer_layout);
        DrawerLayout drawerLayout = (DrawerLayout) findCachedView;
        View drawerView = drawerLayout.d(8388611);
        if (drawerView != null) {
            drawerLayout.o(drawerView, true);
        } else {
            StringBuilder message = h.a.b.a.a.k("No drawer view found with gravity ");
            message.append(DrawerLayout.i(8388611));
            throw new IllegalArgumentException(message.toString());
        }
    }
}
