/*
 * Adapts a no-argument callback to ValueAnimator's update listener, invoking it on every animation
 * frame and ignoring the animator passed in.
 */
package app.permission;

import android.animation.ValueAnimator;

import kotlin.jvm.functions.Function0;

public final class AnimatorUpdateAdapter implements ValueAnimator.AnimatorUpdateListener {

  public final Function0 callback;

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    this.callback.invoke();
  }

  public AnimatorUpdateAdapter(Function0 callback) {
    this.callback = callback;
  }
}
