/*
 * Shared PivotInterpolator (0.6) shaping the trimmer handle icon's nudge offset.
 */
package app.trimmer;

import app.permission.PivotInterpolator;

public final class TrimmerDefaults {
    public static final PivotInterpolator interpolator = new PivotInterpolator(0.6F);
}
