/*
 * Draws one trim endpoint handle whose geometry and background live in a shared
 * TrimmerEndpointController. onMeasure lays out three boxes side by side: a small one, a large
 * center one and another small one, all of medium height. The side boxes swap in right-to-left
 * layouts. setPressed switches the controller's background between the accent drawable and none,
 * and detaching cancels any repeat the controller is running.
 */
package funny.effect.sounds.trimmer;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import app.android.util.CommonUtils;

import app.trimmer.TrimmerEndpointController;
import app.trimmer.TrimmerStyles;

public final class TrimmerEndpointView extends View {

    /**
     * Bound to this view at construction and used as the holder of rects and the current drawable.
     */
    public final TrimmerEndpointController helper = new TrimmerEndpointController(this);

    public TrimmerEndpointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the repeat before the view leaves the window, so it cannot keep acting on a
        // detached view.
        helper.cancelRepeat();
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        TrimmerEndpointController controller = helper;
        RectF trailing;
        // the two outer parts swap sides in right-to-left layouts
        if (CommonUtils.isRtlLayout(controller.view)) {
            RectF leading = controller.rightBounds;
            leading.set(0.0F, 0.0F, TrimmerStyles.smallSize, TrimmerStyles.mediumSize);
            controller.centerBounds.set(leading.right, leading.top, TrimmerStyles.largeSize + leading.right, leading.bottom);
            trailing = controller.leftBounds;
        } else {
            RectF leading = controller.leftBounds;
            leading.set(0.0F, 0.0F, TrimmerStyles.smallSize, TrimmerStyles.mediumSize);
            controller.centerBounds.set(leading.right, leading.top, TrimmerStyles.largeSize + leading.right, leading.bottom);
            trailing = controller.rightBounds;
        }
        RectF center = controller.centerBounds;
        // Example: with small 10, large 20 and medium 30, the leading box spans 0–10, the center
        // 10–30 and the trailing box 30–40, all 30 high.
        trailing.set(center.right, center.top, TrimmerStyles.smallSize + center.right, center.bottom);

        // Width is the sum of the three boxes, which gives 40 in the example above; resolveSize
        // then fits it to the parent's constraints.
        float partial = controller.centerBounds.width() + controller.leftBounds.width();
        int width = (int) (controller.rightBounds.width() + partial);
        int height = (int) TrimmerStyles.mediumSize;
        setMeasuredDimension(View.resolveSize(width, widthMeasureSpec), View.resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return false;
    }

    @Override
    public void setPressed(boolean pressed) {
        TrimmerEndpointController controller = helper;
        GradientDrawable drawable = null;
        // A release clears the drawable to null; only a press shows the accent background.
        if (pressed) {
            drawable = TrimmerStyles.accentBackground;
        }

        controller.currentDrawable = drawable;
        // Redraws so the new background shows at once.
        controller.view.invalidate();
    }
}
