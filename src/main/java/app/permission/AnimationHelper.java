/*
 * Static animation utilities: a clock read from the animation time base, a way to halt a running
 * ValueAnimator without its listeners hearing about it, and a shared child-bottom animation built
 * once when the class loads.
 */
package app.permission;

import android.animation.ValueAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.base.BaseAppKt;
import org.jetbrains.annotations.NotNull;

public final class AnimationHelper {

  public static final Animation childBottomAnimation;

  public static final long currentTimeMillis() {
    return AnimationUtils.currentAnimationTimeMillis();
  }

  public static final void cancelAnimator(@NotNull ValueAnimator animator) {
    if (animator.isRunning()) {
      // Listeners are removed before pause and cancel so no pause, cancel or end callback fires;
      // an animator that is not running is left untouched.
      animator.removeAllListeners();
      animator.removeAllUpdateListeners();
      animator.pause();
      animator.cancel();
    }
  }

  static {
    Animation animation =
        AnimationUtils.makeInChildBottomAnimation(BaseAppKt.getAppContext());
    childBottomAnimation = animation;
    AnimationUtils.makeInAnimation(BaseAppKt.getAppContext(), true);
    AnimationUtils.makeInAnimation(BaseAppKt.getAppContext(), false);
    AnimationUtils.makeOutAnimation(BaseAppKt.getAppContext(), false);
    AnimationUtils.makeOutAnimation(BaseAppKt.getAppContext(), true);
  }
}
