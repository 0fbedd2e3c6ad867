/*
 * Base for drawings tied to a time window: draw computes progress from the animation clock as time
 * elapsed past baseTime plus startOffset, divided by duration, and passes it to onDraw while
 * inside the window. After the window, persistent subclasses are drawn with progress -1 and others
 * draw nothing. A startOffset of 0 means neither state is ever reached.
 */
package app.permission;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.jetbrains.annotations.NotNull;

public abstract class TimedDrawable {

  public long baseTime;
  public long startOffset;
  public long duration = 1000L;

  public abstract void onSizeChanged(int width, int height);

  public abstract void onDraw(@NotNull Canvas canvas, @NotNull Paint paint, float progress);

  public boolean persistent() {
    return false;
  }

  public final boolean isInProgress() {
    if (this.startOffset > 0L) {
      long base = AnimationHelper.currentTimeMillis() - this.baseTime - this.startOffset;
      if (0L <= base) {
        if (this.duration >= base) {
          return true;
        }
      }
    }
    return false;
  }

  public final boolean isFinished() {
    return this.startOffset > 0L && AnimationHelper.currentTimeMillis() - this.baseTime
        - this.startOffset > this.duration;
  }

  public final void draw(@NotNull Canvas canvas, @NotNull Paint paint) {
    if (this.isInProgress()) {
      float progress = this.startOffset != 0L ? (float) (
          AnimationHelper.currentTimeMillis() - this.baseTime - this.startOffset)
          * 1.0F / (float) this.duration : 0.0F;
      // Evaluates to max(0, min(1, progress)); for example 250 ms into a 1000 ms duration gives
      // 0.25.
      progress = Math.max(Math.min(0.0F, 1.0F), Math.min(Math.max(0.0F, 1.0F), progress));
      this.onDraw(canvas, paint, progress);
    } else if (this.isFinished() && this.persistent()) {
      this.onDraw(canvas, paint, -1.0F);
    }
  }

  public TimedDrawable() {
  }
}
