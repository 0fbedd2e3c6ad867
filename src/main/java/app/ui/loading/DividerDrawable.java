/*
 * Draws two horizontal lines from startX to the right edge. One is in startColor through the
 * vertical center, and one is in endColor a stroke width lower. With stroke 2 and center 50, they
 * sit at 50 and 52 and touch.
 */
package app.ui.loading;

import android.graphics.Canvas;
import android.graphics.Paint;

import ui.widget.CircleDrawable;

public final class DividerDrawable extends CircleDrawable {

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(startColor);
        canvas.drawLine(startX, getBounds().centerY(), getBounds().right, getBounds().centerY(), paint);
        paint.setColor(endColor);
        canvas.drawLine(
                startX, getBounds().centerY() + paint.getStrokeWidth(),
                getBounds().right, getBounds().centerY() + paint.getStrokeWidth(),
                paint
        );
    }

    public final int startColor;

    public final int endColor;


    public final float startX;

    public DividerDrawable(int startColor, int endColor, float startX, float strokeWidth) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.startX = startX;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }
}
