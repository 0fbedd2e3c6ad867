/*
 * Icon image inside a MainButton. onDraw paints a pro badge in the top-right corner whenever the
 * view's tag is a non-blank string, the same string MainButton uses as the rewards placement.
 * setActive swaps the oval stroke layer of the image drawable between a fixed stroke and a
 * pressed-state stroke. For the voice changer icon it also posts a ShowIconRunnable after 500 ms,
 * which onDetachedFromWindow cancels. showRecommendDialog shows a one-time tap-target hint.
 */
package funny.effect.sounds.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.android.util.CommonUtils;

import app.main.RecommendClickListener;
import app.main.RecommendPrefs;
import app.main.ShowIconRunnable;
import app.main.UiFlags;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import inmix.voice.master.R;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class MainButtonIconView extends AppCompatImageView {
    public static final void showRecommendDialog(MainButtonIconView view) {
        if (!(Boolean) RecommendPrefs.recommendState.getValue(RecommendPrefs.propertyArray[0]) && !UiFlags.adShown) {
            Activity activity = CommonUtils.findActivityFromView(view);
            if (activity != null) {
                // The pref is set before the hint is shown, so the hint appears only once even if
                // the user never taps it. It is also skipped while UiFlags.adShown is set.
                RecommendPrefs.recommendState.setValue(null, RecommendPrefs.propertyArray[0], Boolean.TRUE);
                TapTarget target = TapTarget.forView(
                        view,
                        CommonUtils.getString(R.string.recommend_voice_changer)
                );
                target.cancelable(false);
                TapTargetView.showFor(activity, target, new RecommendClickListener(view));
            }
        }
    }

    /**
     * The badge drawable and its bounds are built on first draw and then reused by this view.
     */
    public final Lazy proIcon = CommonUtils.lazy(ProIconProvider.INSTANCE);
    public final Lazy iconRect = CommonUtils.lazy(IconRectProvider.INSTANCE);
    public final GradientDrawable normalStroke;
    public final GradientDrawable pressedStroke;

    public MainButtonIconView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        GradientDrawable gd1 = new GradientDrawable();
        gd1.setStroke(CommonUtils.dpToPx(2), CommonUtils.getColor(R.color.colorDeep));
        gd1.setShape(GradientDrawable.OVAL);
        normalStroke = gd1;
        GradientDrawable gd2 = new GradientDrawable();
        int strokeWidth = CommonUtils.dpToPx(2);
        int accent = CommonUtils.getColor(R.color.colorAccent);
        // Unlike normalStroke, this stroke takes its color from a state list keyed on
        // state_pressed, so its color changes while the view is pressed.
        gd2.setStroke(strokeWidth, CommonUtils.createColorStateList(
                new int[]{
                        CommonUtils.getColor(R.color.colorDeep),
                        accent
                },
                new int[]{android.R.attr.state_pressed, 0}
        ));
        gd2.setShape(GradientDrawable.OVAL);
        pressedStroke = gd2;
    }

    public LayerDrawable layerDrawable;
    {
        // This block runs right after the superclass constructor, so it sees the drawable set from
        // XML. A drawable set later is not picked up, and setActive then leaves the stroke
        // unchanged.
        Drawable bg = getDrawable();
        if (bg instanceof LayerDrawable) {
            layerDrawable = (LayerDrawable) bg;
        }
    }

    public final Lazy voiceChangerTask;
    {
        final class VoiceChangerTaskFactory extends Lambda implements Function0 {
            VoiceChangerTaskFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                return new ShowIconRunnable(MainButtonIconView.this);
            }
        }
        voiceChangerTask = CommonUtils.lazy(new VoiceChangerTaskFactory());
    }

    private final Rect getIconRect() {
        return (Rect) iconRect.getValue();
    }

    private final Drawable getProIcon() {
        return (Drawable) proIcon.getValue();
    }

    private final Runnable getVoiceChangerTask() {
        return (Runnable) voiceChangerTask.getValue();
    }

    public final void setActive(boolean active) {
        if (layerDrawable != null) {
            layerDrawable.setDrawableByLayerId(
                    R.id.main_oval,
                    active ? pressedStroke : normalStroke
            );
        }
        if (active) {
            if (getId() == R.id.voice_changer) {
                // Cancelling first keeps only one task pending when setActive(true) is called
                // again within 500 ms.
                removeCallbacks(getVoiceChangerTask());
                postDelayed(getVoiceChangerTask(), 500L);
            }
        }
    }

    public final String getRewardsPlacement() {
        Object obj = getTag();
        // Any tag that is not a string, including no tag, means there is no placement.
        return obj instanceof String ? (String) obj : null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            String placement = getRewardsPlacement();
            if (placement == null || StringsKt.isBlank(placement)) {
                return;
            }
            // Pro badge in the top-right corner
            getProIcon().setBounds(getIconRect());
            canvas.save();
            // Shifts the origin so the badge's right edge meets the view's right edge. Example: a
            // 120 px wide view with a 60 px badge draws the badge from x = 60. The save and
            // restore keep this shift off later drawing.
            canvas.translate((float) getWidth() - getIconRect().width(), 0.0F);
            getProIcon().draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Drops a pending ShowIconRunnable so it cannot run on a detached view.
        removeCallbacks(getVoiceChangerTask());
        super.onDetachedFromWindow();
    }
}
