/*
 * Shows the lucky box as two stacked drawables and shakes it on demand: scheduleShake posts
 * startShake, which plays the shake and posts stopShake 1600 ms later, both being ShakeTask
 * instances bound to this view. The static adController is shared with LuckyActivity and is
 * cleared whenever any LuckyIconView is detached from its window.
 */
package funny.library.lucky;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

import app.android.util.CommonUtils;
import app.base.BaseAppKt;
import app.lucky.anim.ClickCallback;
import inmix.voice.master.R;
import app.billing.ui.DrawableResources;

public final class LuckyIconView extends AppCompatImageView {
    public final Runnable stopShake = new ShakeTask(0, this);
    public final Runnable startShake = new ShakeTask(1, this);
    
    public final Animation shakeAnimation = AnimationUtils.loadAnimation(BaseAppKt.getAppContext(), R.anim.lucky_icon_shaking);

    /**
     * Static, so it outlives any single view; LuckyActivity reads it to pick the result animation
     * and calls onShow on it.
     */
    public static ClickCallback adController;

    /**
     * Nothing happens unless the view is visible, and a
     * pending start is cancelled first, so at most one is queued.
     */
    public static void scheduleShake(LuckyIconView view, long delay) {
        if (view.getVisibility() == View.VISIBLE) {
            view.removeCallbacks(view.startShake);
            view.postDelayed(view.startShake, delay);
        }
    }

    public LuckyIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The second drawable of the LayerDrawable is drawn over the first.
        setImageDrawable(new LayerDrawable(new Drawable[] { CommonUtils.getDrawable(DrawableResources.lucky_box), CommonUtils.getDrawable(DrawableResources.lucky_box_ad) }));
    }

    @Override
    public void onDetachedFromWindow() {
        // Both queued tasks are removed before stopShake runs directly, so no shake is left
        // pending on a detached view.
        removeCallbacks(stopShake);
        removeCallbacks(startShake);
        stopShake.run();
        adController = null;
        super.onDetachedFromWindow();
    }
}
