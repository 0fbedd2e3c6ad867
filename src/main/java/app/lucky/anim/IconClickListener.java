package app.lucky.anim;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import app.android.util.CommonUtils;
import funny.library.lucky.LuckyActivity;
import funny.library.lucky.LuckyIconView;

/**
 * A tap on the toolbar lucky box: reports the confirm and opens the lucky screen, the box flying
 * over as the shared element "lucky_box".
 */
public final class IconClickListener implements View.OnClickListener {
    public final LuckyIconView iconView;
    public final ClickCallback callback;

    public IconClickListener(LuckyIconView iconView, ClickCallback callback) {
        this.iconView = iconView;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        Activity activity = CommonUtils.findActivityFromView(iconView);
        if (activity == null || !CommonUtils.isActivityAlive(activity)) {
            return;
        }
        callback.onConfirm();
        LuckyIconView.adController = callback;
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, iconView, "lucky_box");
        activity.startActivity(new Intent(activity, LuckyActivity.class), options.toBundle());
    }
}
