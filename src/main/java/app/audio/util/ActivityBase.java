/*
 * Abstract base whose constructor accepts an Activity but keeps nothing from it.
 */
package app.audio.util;

import android.app.Activity;

public abstract class ActivityBase {
    public ActivityBase(Activity activity) {
    }
}
