/*
 * Popup dismiss listener that puts the saved background drawable back on the given view when the
 * menu closes, undoing any highlight applied while it was open.
 */
package app.mysound;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.result.AudioFile;

import funny.effect.sounds.mysound.MySoundActivity;

public final class BackgroundRestorer implements PopupMenu.OnDismissListener {
    public final Drawable background;
    public final MySoundActivity activity;
    public final View view;

    public BackgroundRestorer(Drawable background, MySoundActivity activity, int pos, AudioFile item, View view) {
        this.background = background;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onDismiss(PopupMenu menu) {
        this.view.setBackground(this.background);
    }
}
