/*
 * RadioGroup that wraps its buttons over several lines: rows when horizontal, columns when
 * vertical. onMeasure measures each child and places it after the previous one. It starts a new
 * line when the child would cross the padded edge, and it stores the resulting box in childRects.
 * onLayout only applies those stored boxes, so it relies on onMeasure having run for the current
 * children.
 */
package funny.effect.sounds.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import java.util.HashMap;
import java.util.Map;

public class MultiLineRadioGroup extends RadioGroup
{
	/**
	 * Child boxes in this view's coordinates, padding included. They are cleared and rebuilt on
	 * every measure in either orientation.
	 */
	public Map<View, Rect> childRects = new HashMap<View, Rect>();

	public MultiLineRadioGroup(final Context context, final AttributeSet set) {
		super(context, set);
	}

	@Override
	public void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
		// The bounds l, t, r and b are not used; positions come only from the last measure.
		for (int childCount = this.getChildCount(), i = 0; i < childCount; ++i) {
			final View child = this.getChildAt(i);
			final Rect rect = this.childRects.get(child);
			child.layout(rect.left, rect.top, rect.right, rect.bottom);
		}
	}

	@Override
	public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		final int orientation = this.getOrientation();
		int index = 0;
		// Any orientation other than HORIZONTAL and VERTICAL keeps the spec sizes and leaves
		// childRects unchanged.
		if (orientation != HORIZONTAL) {
			if (orientation == VERTICAL) {
				// vertical: children flow top to bottom and wrap into new columns
				width = MeasureSpec.getSize(widthMeasureSpec);
				final int maxBottom = MeasureSpec.getSize(heightMeasureSpec) - this.getPaddingBottom();
				final int paddingLeft = this.getPaddingLeft();
				final int childWidthSpec = MeasureSpec.makeMeasureSpec(width - (this.getPaddingRight() + paddingLeft), MeasureSpec.getMode(widthMeasureSpec));
				final int childHeightSpec = MeasureSpec.makeMeasureSpec(maxBottom - this.getPaddingTop(), MeasureSpec.getMode(heightMeasureSpec));
				int top = this.getPaddingTop();
				int left = this.getPaddingLeft();
				this.childRects.clear();
				final int childCount = this.getChildCount();
				int columnWidth = 0;
				while (index < childCount) {
					final View child = this.getChildAt(index);
					this.measureChild(child, childWidthSpec, childHeightSpec);
					int bottom = child.getMeasuredHeight() + top;
					// Wrap to a new column: go back to the top padding and shift right by the
					// widest child of the finished column. Example: with a height of 100, no
					// padding and three children 40 tall, bottoms 40 and 80 fit, but the third
					// would end at 120, so it starts a new column at top 0.
					if (bottom > maxBottom) {
						top = this.getPaddingTop();
						left += columnWidth;
						bottom = child.getMeasuredHeight() + top;
						columnWidth = child.getMeasuredWidth();
					}
					// After a wrap, this holds the new child's width; otherwise it holds the
					// widest child so far in the column.
					columnWidth = Math.max(columnWidth, child.getMeasuredWidth());
					final int right = child.getMeasuredWidth() + left;
					this.childRects.put(child, new Rect(left, top, right, bottom));
					index++;
					top = bottom;
				}
				// The right edge of the last column plus right padding.
				final int measuredWidth = this.getPaddingRight() + (left + columnWidth);
				final int mode = MeasureSpec.getMode(widthMeasureSpec);
				// AT_MOST: the content width is used, capped at the offered width. UNSPECIFIED: the
				// content width is used as is. EXACTLY keeps the spec width.
				if (mode != MeasureSpec.AT_MOST) {
					if (mode == MeasureSpec.UNSPECIFIED) {
						width = measuredWidth;
					}
				}
				else {
					width = Math.min(measuredWidth, width);
				}
			}
		}
		else {
			// horizontal: children flow left to right and wrap into new rows
			height = MeasureSpec.getSize(heightMeasureSpec);
			final int maxRight = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingRight();
			final int childWidthSpec = MeasureSpec.makeMeasureSpec(maxRight - this.getPaddingLeft(), MeasureSpec.getMode(widthMeasureSpec));
			final int paddingTop = this.getPaddingTop();
			final int childHeightSpec = MeasureSpec.makeMeasureSpec(height - (this.getPaddingBottom() + paddingTop), MeasureSpec.getMode(heightMeasureSpec));
			int left = this.getPaddingLeft();
			int top = this.getPaddingTop();
			this.childRects.clear();
			final int childCount = this.getChildCount();
			int rowHeight = 0;
			while (index < childCount) {
				final View child = this.getChildAt(index);
				this.measureChild(child, childWidthSpec, childHeightSpec);
				int right = child.getMeasuredWidth() + left;
				// Example: with a width of 300, no padding and three children 120 wide and 40
				// tall, the first two take 0-120 and 120-240. The third would end at 360, so it
				// moves to left 0, top 40, and the measured height becomes 80.
				if (right > maxRight) {
					left = this.getPaddingLeft();
					top += rowHeight;
					right = child.getMeasuredWidth() + left;
					rowHeight = child.getMeasuredHeight();
				}
				rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
				final int bottom = child.getMeasuredHeight() + top;
				this.childRects.put(child, new Rect(left, top, right, bottom));
				index++;
				left = right;
			}
			final int measuredHeight = this.getPaddingBottom() + (top + rowHeight);
			final int mode = MeasureSpec.getMode(heightMeasureSpec);
			// Height follows the same rule: AT_MOST caps the content height, UNSPECIFIED takes it,
			// and EXACTLY keeps the spec.
			if (mode != MeasureSpec.AT_MOST) {
				if (mode == MeasureSpec.UNSPECIFIED) {
					height = measuredHeight;
				}
			}
			else {
				height = Math.min(measuredHeight, height);
			}
		}
		setMeasuredDimension(width, height);
	}
}
