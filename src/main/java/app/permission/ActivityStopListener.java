/*
 * Lifecycle listener that runs a callback when one given activity stops, but only while
 * AppUtils.isScreenInteractive() returns true.
 */
package app.permission;

import android.app.Activity;

import app.lifecycle.ActivityLifecycleAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ActivityStopListener extends ActivityLifecycleAdapter {

  public final Activity activity;

  @NotNull
  public final Function1<? super Activity, Unit> callback;

  @Override
  public void onActivityStopped(@NotNull Activity activity) {
    if (Intrinsics.areEqual(this.activity, activity) && AppUtils.isScreenInteractive()) {
      // Unregistering before invoking means the callback runs at most once; a stop that fails the
      // check keeps the listener waiting for a later stop.
      this.activity.getApplication().unregisterActivityLifecycleCallbacks(this);
      this.callback.invoke(this.activity);
    }
  }

  public ActivityStopListener(@NotNull Activity activity,
      @NotNull Function1<? super Activity, Unit> callback) {
    super();
    this.activity = activity;
    this.callback = callback;
  }
}
