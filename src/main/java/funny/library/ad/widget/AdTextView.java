/*
 * Text view that passes a touch to normal TextView handling only when it lands on the drawn extent
 * of a line of text; touches on empty space are logged and not consumed, so they can go to the
 * parent. Before a layout exists, every touch is handled normally.
 */
package funny.library.ad.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.permission.Logger;

import androidx.appcompat.widget.AppCompatTextView;

public final class AdTextView extends AppCompatTextView {
  /**
   * Reused for each line test so no rectangle is allocated per touch event.
   */
  public final RectF lineRect = new RectF();

  public AdTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  // Only touches on a line of text are handled.
  @Override
  @SuppressLint("ClickableViewAccessibility")
  public boolean onTouchEvent(MotionEvent event) {
    boolean result = false;
    // Line rectangles are in layout coordinates: past the padding and shifted by the scroll.
    float x = event.getX() - getTotalPaddingLeft() + getScrollX();
    float y = event.getY() - getTotalPaddingTop() + getScrollY();
    Layout textLayout = this.getLayout();
    if (textLayout != null) {
      int lineCount = textLayout.getLineCount();
      // Each line's box spans only its text horizontally: a line whose text runs from x 0 to 120
      // does not take a touch at layout x 200, even inside the view. Each event of a gesture is
      // tested on its own, so a down on text followed by an up off text reaches the superclass
      // only as a down.
      for (int idx = 0; idx < lineCount; idx++) {
        float left = textLayout.getLineLeft(idx);
        float top = textLayout.getLineTop(idx);
        float right = textLayout.getLineRight(idx);
        float bottom = (float) textLayout.getLineBottom(idx);
        lineRect.set(left, top, right, bottom);
        if (lineRect.contains(x, y)) {
          result = super.onTouchEvent(event);
          return result;
        }
      }
      Logger.log("AdTextView", "收到点击事件,但点击位置无内容");
      // Returning false leaves the event unconsumed.
      return false;
    }
    // With no layout yet there are no line bounds to test, so the touch is handled as usual.
    result = super.onTouchEvent(event);
    return result;
  }
}
