/*
 * State shared between a RecordingButton and its touch listener: the press point, whether the
 * current press started recording, and a movement threshold.
 */
package app.recorder;

import android.graphics.PointF;
import android.view.ViewConfiguration;

import funny.effect.sounds.recorder.RecordingButton;

public final class RecordTouchState {
    public final RecordingButton button;
    public final PointF startPoint;
    public boolean recording;
    public final int touchSlop;

    public RecordTouchState(RecordingButton button) {
        this.button = button;
        this.startPoint = new PointF();
        // Twice the platform's scaled touch slop, so small finger drift during a hold does not
        // swap the labels.
        touchSlop = ViewConfiguration.get(this.button.getContext()).getScaledTouchSlop() * 2;
    }
}
