package app.audio.ui;

import android.animation.TimeInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;

/**
 * The cycle interpolators output -1 to 1 with different cycle counts, so the bars move out of
 * step.
 */
public final class Interpolators {
    public static final CycleInterpolator slowCycle = new CycleInterpolator(1.1F);
    public static final CycleInterpolator fastCycle = new CycleInterpolator(1.9F);
    public static final ReverseDecelerateInterpolator reverseDecelerate = new ReverseDecelerateInterpolator();

    /** Rises in the first half and falls back in the second, decelerating each way. */
    public static final class ReverseDecelerateInterpolator implements TimeInterpolator {
        public final DecelerateInterpolator decelerate = new DecelerateInterpolator(3.0f);

        @Override
        public float getInterpolation(float input) {
            float mirrored;
            // Mirrored around 0.5: input of 0.25 and 0.75 both feed 0.5 to the decelerator.
            if (input < 0.5f) {
                mirrored = input * 2;
            } else {
                mirrored = ((float) 2) * (1 - input);
            }
            return this.decelerate.getInterpolation(mirrored);
        }
    }
}
