/*
 * Click handler that opens the main activity's start-side drawer: each tap looks up the drawer
 * layout through the activity's view cache and asks it to open from the start edge.
 */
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
        // Looked up on every click rather than stored, so the listener keeps only the activity.
        View findCachedView = this.mainActivity.findCachedView(ViewIds.drawer_layout);
        DrawerLayout drawerLayout = (DrawerLayout) findCachedView;
        // Throws IllegalArgumentException when there is no START drawer.
        drawerLayout.openDrawer(androidx.core.view.GravityCompat.START);
    }
}
