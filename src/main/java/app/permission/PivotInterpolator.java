/*
 * Rises linearly from 0 to 1 up to the pivot, then falls back to 0 at input 1; with pivot 0.5,
 * inputs 0.25 and 0.75 both give 0.5.
 */
package app.permission;

import android.animation.TimeInterpolator;

public final class PivotInterpolator implements TimeInterpolator {

  public final float pivot;

  @Override
  public float getInterpolation(float input) {
    return input < this.pivot ? input / this.pivot : 1.0F - (input - this.pivot)
        / (1 - this.pivot);
  }

  public PivotInterpolator(float pivot) {
    this.pivot = pivot;
  }

  public PivotInterpolator(float pivot, int defaults) {
    this((defaults & 1) != 0 ? 0.5F : pivot);
  }
}
