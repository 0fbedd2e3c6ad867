/*
 * Draws and moves one end of the trim range: a mirrored arrow icon, a vertical line at position
 * and, while pressed, the time above it. position is in view pixels; TrimState converts it to time
 * and owns both handles, the view size and the highlighted and dragging flags. moveBy clamps a
 * move between the padding and the other handle, setPosition moves the icon box and pushes the
 * time to the matching TrimmerEndpointView through updateLabel, and hitTest marks the handle
 * pressed.
 */
package app.trimmer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import app.android.util.CommonUtils;
import app.audio.util.RingtoneExtensionsKt;
import app.permission.TimedDrawable;

import funny.effect.sounds.trimmer.TrimmerEndpointView;
import funny.effect.sounds.trimmer.TrimmerView;

import inmix.voice.master.R;

import kotlin.jvm.internal.Intrinsics;

public final class TrimmerEndpointHandle extends TimedDrawable {

    public float position;
    public boolean pressed;
    public final TrimState controller;
    public final boolean isStart;
    public final RectF bounds;
    public final RectF touchBounds;
    public final Bitmap icon;
    public final RectF scaledIconBounds;

    public TrimmerEndpointHandle(TrimState controller, boolean isStart) {
        this.controller = controller;
        this.isStart = isStart;
        bounds = new RectF(0.0F, 0.0F, TrimmerView.padding, TrimmerView.padding);
        touchBounds = new RectF();
        icon = CommonUtils.decodeBitmap(R.drawable.icon_arrow_double);
        scaledIconBounds = new RectF();
    }

    @Override
    public boolean persistent() {
        return true;
    }

    @Override
    public void onDraw(Canvas canvas, Paint paint, float fraction) {
        if (controller.highlighted) {
            if (pressed) {
                paint.setTextSize(CommonUtils.spToPx(10.0F));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(TrimmerView.handleColor);
                String timeText = RingtoneExtensionsKt.formatTime(controller.positionToTime(position));
                float x = position - paint.measureText(timeText) / 2;
                canvas.drawText(timeText, x, paint.getTextSize() / 2 + TrimmerView.padding, paint);
            }

            canvas.save();
            // The start handle's arrow is mirrored around its own box so the two arrows point
            // opposite ways.
            canvas.scale(isStart ? -1.0F : 1.0F, 1.0F, bounds.centerX(), bounds.centerY());

            // A fraction of -1 skips the offset; otherwise the icon shifts by the interpolated
            // fraction times 4 dp.
            if (fraction != -1.0F) {
                float pos = TrimmerDefaults.interpolator.getInterpolation(fraction) * CommonUtils.dpToPx(4);
                canvas.translate(pos, 0.0F);
            }

            scaledIconBounds.set(bounds);
            // Insetting by 20% on each side leaves the middle 60%: a 40 px box draws a 24 px icon.
            scaledIconBounds.inset(scaledIconBounds.width() * 0.2F, scaledIconBounds.height() * 0.2F);
            canvas.drawBitmap(icon, null, scaledIconBounds, paint);
            canvas.restore();

            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(TrimmerView.dimColor);
            paint.setStrokeWidth(TrimmerView.clipMargin);

            canvas.drawLine(position, TrimmerView.padding * 2, position,
                    controller.getViewHeight() - TrimmerView.padding * 2, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h) {
        duration = 1000L;
    }

    public final void invalidateParent() {
        controller.trimmerView.resumeIfChecked();
    }

    public final TrimmerEndpointView findEndpointView() {
        Activity activity = CommonUtils.findActivityFromView(controller.trimmerView);
        // Looks up endpoint_start or endpoint_end in the activity hosting the trimmer view; null
        // when there is no activity.
        return activity != null
                ? (TrimmerEndpointView) activity.findViewById(isStart ? R.id.endpoint_start : R.id.endpoint_end) : null;
    }

    public final boolean hitTest(MotionEvent event, RectF bounds) {
        if (!controller.highlighted) return false;
        // The touch area is the strip outside the given rectangle on this handle's side: with
        // bounds 100 to 300 and width 500, the start handle takes x 0 to 100 and the end handle
        // 300 to 500.
        float left = isStart ? 0.0F : bounds.right;
        float right = isStart ? bounds.left : controller.getViewWidth();
        touchBounds.set(left, bounds.top, right, bounds.bottom);

        boolean hit = touchBounds.contains(event.getX(), event.getY());
        if (hit) {
            TrimmerEndpointView endpointView = findEndpointView();
            if (endpointView != null) {
                endpointView.setPressed(true);
            }
            pressed = true;
        }
        return hit;
    }

    public final void setPosition(float newPosition) {
        // Equal positions are ignored, so repeated clamps to the same edge trigger no updates.
        if (newPosition != position) {
            position = newPosition;
            controller.updatePosition(controller.getStartTime());
            // For the end handle the second update uses 5000 before its time but not before the
            // start: end 12000 with start 3000 gives 7000, end 6000 gives max(1000, 3000) = 3000.
            controller.updatePosition(Intrinsics.areEqual(this, controller.startHandle) ? controller.getStartTime()
                    : Math.max(controller.positionToTime(position) - 5000, controller.getStartTime()));
            float left;
            if (isStart) {
                // The icon box sits one padding wide just outside the line: with padding 20 at x
                // 200, the start box spans 170 to 190 and the end box 210 to 230, centred
                // vertically.
                left = newPosition - TrimmerView.padding * 1.5F;
            } else {
                left = newPosition + TrimmerView.padding / 2;
            }
            bounds.offsetTo(left, (controller.getViewHeight() - bounds.height()) / 2);

            updateLabel();
        }
    }

    public final boolean moveBy(float delta) {
        boolean inRange;
        float next = position + delta;
        if (Intrinsics.areEqual(this, controller.startHandle)) {
            // The start handle moves freely only strictly between the padding and the end handle;
            // any other target is clamped to that edge and reported as no move.
            if (controller.endHandle.position > next && next > TrimmerView.padding) {
                inRange = true;
            } else {
                // clamp to the padding or to the end handle
                setPosition(next <= TrimmerView.padding ? TrimmerView.padding : controller.endHandle.position);
                inRange = false;
            }
        } else {
            // The end handle works the same way between the start handle and the view width less
            // the padding.
            if (controller.startHandle.position < next && next < controller.getViewWidth() - TrimmerView.padding) {
                inRange = true;
            } else {
                // clamp to the padding or to the start handle
                setPosition(next >= controller.getViewWidth() - TrimmerView.padding
                        ? controller.getViewWidth() - TrimmerView.padding : controller.startHandle.position);
                inRange = false;
            }
        }
        if (inRange && !controller.dragging) controller.dragging = true;
        boolean moved = false;
        if (inRange) {
            // position is unchanged on this path, so this sets it to the unclamped target.
            setPosition(position + delta);
            moved = true;
        }
        controller.trimmerView.invalidate();
        return moved;
    }

    public final void updateLabel() {
        TrimmerEndpointView endpointView = findEndpointView();
        if (endpointView != null) {
            TrimmerEndpointController helper = endpointView.helper;
            // Links the endpoint view's controller to this handle so its taps and repeats move it,
            // and shows the view if it was hidden.
            helper.handle = this;
            View view = helper.view;
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
            helper.label = RingtoneExtensionsKt.formatTime(controller.positionToTime(position));
            helper.view.invalidate();
        }
    }
}
