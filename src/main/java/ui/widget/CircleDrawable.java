/*
 * Base drawable that holds a stroke Paint and an optional tint. updateColorFilter turns the tint
 * list and mode into a PorterDuffColorFilter for the current state and sets it on the paint. The
 * tint setters and onStateChange call it, and a null tint clears the filter. Intrinsic size
 * follows the current bounds, and the radius values are computed from the bounds on first read and
 * kept.
 */
package ui.widget;

import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.android.util.CommonUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public abstract class CircleDrawable extends Drawable {
  
  public final int getBoundsHeight() {
    return getBounds().height();
  }
  
  public final int getBoundsWidth() {
    return getBounds().width();
  }
  
  public final void updateColorFilter() {
    ColorStateList tint = this.tint;
    PorterDuffColorFilter porterDuffColorFilter2 = null;
    if (tint != null) {
      PorterDuffColorFilter porterDuffColorFilter;
      if (tint == null)
        throw null;
      // A state missing from the list yields color 0, which is transparent black.
      porterDuffColorFilter = new PorterDuffColorFilter(tint.getColorForState(getState(), 0), tintMode);
      porterDuffColorFilter2 = porterDuffColorFilter;
    } 
    setColorFilter((ColorFilter)porterDuffColorFilter2);
    invalidateSelf();
  }
  
  public int getAlpha() {
    return this.paint.getAlpha();
  }
  
  /**
   * Intrinsic size is the bounds size, so it is 0 until bounds are set.
   */
  public int getIntrinsicHeight() {
    return getBoundsHeight();
  }
  
  public int getIntrinsicWidth() {
    return getBoundsWidth();
  }
  
  public int getOpacity() {
    // -3 is PixelFormat.TRANSLUCENT.
    return -3;
  }
  
  public final float getStrokeWidth() {
    return this.paint.getStrokeWidth();
  }
  
  public boolean isStateful() {
    ColorStateList tint = this.tint;
    boolean bool = false;
    // Only a stateful tint makes the drawable stateful, which is what lets state changes reach
    // onStateChange.
    if (tint != null)
      bool = tint.isStateful(); 
    return bool;
  }
  
  public boolean onLayoutDirectionChanged(int paramInt) {
    return true;
  }
  
  /**
   * Always reports a change, and a null state array throws a NullPointerException.
   */
  public final boolean onStateChange(int[] paramArrayOfint) {
    if (paramArrayOfint != null) {
      updateColorFilter();
      return true;
    } 
    throw null;
  }
  
  public void setAlpha(int paramInt) {
    this.paint.setAlpha(paramInt);
    invalidateSelf();
  }
  
  public void setColorFilter(ColorFilter paramColorFilter) {
    this.paint.setColorFilter(paramColorFilter);
    invalidateSelf();
  }
  
  public final void setTint(int paramInt) {
    setTintList(ColorStateList.valueOf(paramInt));
  }
  
  public final void setTintList(ColorStateList paramColorStateList) {
    // The filter is rebuilt only when areEqual reports the old and new lists as different.
    if (!Intrinsics.areEqual(this.tint, paramColorStateList)) {
      this.tint = paramColorStateList;
      updateColorFilter();
    } 
  }
  
  public final void setTintMode(PorterDuff.Mode paramMode) {
    // A null mode or the current mode is ignored.
    if (this.tintMode != paramMode && paramMode != null) {
      this.tintMode = paramMode;
      updateColorFilter();
    } 
  }
  
  public final Paint paint;
  
  public final Lazy radiusLazy;
  
  public final Lazy innerRadiusLazy;
  
  public ColorStateList tint;
  
  public PorterDuff.Mode tintMode;
  
  public CircleDrawable() {
    // Flags 7 combine anti-alias, bitmap filtering and dither, and the color -1 is opaque white.
    Paint paint = new Paint(7);
    paint.setColor(-1);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeJoin(Paint.Join.MITER);
    paint.setStrokeCap(Paint.Cap.BUTT);
    this.paint = paint;
    // Takes the smaller side of the bounds, so 100 by 60 bounds give 60.
    this.radiusLazy = CommonUtils.lazy(() -> Math.min(getBounds().width(), getBounds().height()));
    // With radius 60 and stroke width 4, this is 56.
    this.innerRadiusLazy = CommonUtils.lazy(() -> ((Number) this.radiusLazy.getValue()).intValue() - getStrokeWidth());
    // square around the bounds' center with the radius as side
    CommonUtils.lazy(() -> {
      Rect rect = new Rect();
      rect.offsetTo(getBounds().centerX(), getBounds().centerY());
      int inset = -((Number) this.radiusLazy.getValue()).intValue() / 2;
      rect.inset(inset, inset);
      return rect;
    });
    // square around the bounds' center with the inner radius as side
    CommonUtils.lazy(() -> {
      RectF rect = new RectF();
      rect.offsetTo(getBounds().centerX(), getBounds().centerY());
      float inset = -((Number) this.innerRadiusLazy.getValue()).floatValue() / 2;
      rect.inset(inset, inset);
      return rect;
    });
    this.tintMode = PorterDuff.Mode.SRC_IN;
    // With no tint yet, this sets a null filter.
    updateColorFilter();
  }
}
