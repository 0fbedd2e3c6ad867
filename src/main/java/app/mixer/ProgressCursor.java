package app.mixer;

import android.graphics.Paint;
import android.view.View;

import app.android.util.CommonUtils;
import inmix.voice.master.R;

/**
 * The playback cursor that MixerController draws over its tracks: a vertical line with a dot at
 * each end, at x between the view's left and right padding.
 */
public final class ProgressCursor {
    public final View view;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float lineWidth = CommonUtils.dpToPxFloat(1.0F);
    public final float pointSize = CommonUtils.dpToPxFloat(6.0F);
    public float x;

    public ProgressCursor(View view) {
        this.view = view;
        paint.setColor(CommonUtils.getColor(R.color.colorAccent));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    // The fraction runs from 0 to 1 across the padded width, e.g. 0.5 puts the cursor in the middle.
    public final void setProgress(float fraction) {
        int left = view.getPaddingLeft();
        x = left + (view.getWidth() - left - view.getPaddingRight()) * fraction;
        view.invalidate();
    }
}
