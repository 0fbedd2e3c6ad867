/*
 * Shows a FamilyAdData as a popup dialog. onCreate inflates the popup layout and fills the cover,
 * title, body and action text from the ad. It then wires the action view to ButtonClickListener
 * kind 0 and the close view to kind 1. Each view is looked up by id and skipped if the layout
 * lacks it, so a missing view leaves the rest working.
 */
package app.ads.family;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.res.LayoutIds;
import app.ads.res.StyleIds;
import app.ads.res.ViewIds;
import ui.widget.BaseActivity;

import androidx.appcompat.app.AppCompatDialog;

public final class FamilyAdDialog extends AppCompatDialog {
    /**
     * Must not be null: onCreate reads its fields directly, and the kind 0 click reads its
     * packageName.
     */
    public final FamilyAdData ad;

    public FamilyAdDialog(BaseActivity activity, FamilyAdData family) {
        super(activity, StyleIds.AlertDialogTheme);

        this.ad = family;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.self_popup_ad);

        ImageView cover = (ImageView) findViewById(ViewIds.ad_cover);
        if (cover != null) {
            cover.setImageDrawable(ad.cover);
        }

        TextView title = (TextView) findViewById(ViewIds.ad_title);
        if (title != null) {
            title.setText(ad.title);
        }

        TextView body = (TextView) findViewById(ViewIds.ad_body);
        if (body != null) {
            body.setText(ad.body);
        }

        TextView action = (TextView) findViewById(ViewIds.ad_action);
        if (action != null) {
            action.setText(ad.action);

            Integer color = ad.actionColor;
            if (color != null) {
                int colorInt = color.intValue();

                // The tint is applied only when the action view's background is a
                // GradientDrawable. Any other background, or a null ad color, leaves the view's
                // color unchanged.
                Drawable background = action.getBackground();
                if (!(background instanceof GradientDrawable)) {
                    background = null;
                }
                GradientDrawable shape = (GradientDrawable) background;
                if (shape != null) {
                    shape.setColor(colorInt);
                }
            }

            // Kind 0 opens the ad's store listing and then dismisses this dialog.
            action.setOnClickListener(new ButtonClickListener(0, this));
        }

        View close = findViewById(ViewIds.close);
        if (close != null) {
            close.setOnClickListener(new ButtonClickListener(1, this));
        }

    }
}
