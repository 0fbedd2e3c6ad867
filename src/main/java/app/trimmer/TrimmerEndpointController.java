/*
 * Turns a TrimmerEndpointView into a minus, time and plus control for one trimmer handle. The view
 * is split into left, center and right rectangles; a touch listener feeds a GestureDetector whose
 * listener picks a pressed gradient, nudges the linked handle on taps and, while minus or plus is
 * held, starts RepeatingSeeker, which nudges again after each 150 delay through HandlerHelper. The
 * handle and label fields are filled by TrimmerEndpointHandle.updateLabel, and EndpointDrawable,
 * the view's background, draws from that state.
 */
package app.trimmer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import app.android.util.CommonUtils;
import app.audio.util.AnalyticsLogger;
import app.permission.AppUtils;
import app.permission.HandlerHelper;
import app.permission.Logger;

import funny.effect.sounds.trimmer.TrimmerEndpointView;

public final class TrimmerEndpointController {

    /**
     * Null until a handle calls updateLabel; every use checks for null, so taps before then only
     * redraw.
     */
    public TrimmerEndpointHandle handle;
    public String label;
    /**
     * Pressed background chosen in onDown; null means the idle primaryBackground.
     */
    public Drawable currentDrawable;
    public final TrimmerEndpointView view;
    public final RectF leftBounds;
    public final RectF centerBounds;
    public final RectF rightBounds;
    public final EndpointDrawable background;
    public final RepeatingSeeker repeatRunnable;
    public final GestureListener gestureListener;

    public TrimmerEndpointController(TrimmerEndpointView view) {
        this.view = view;
        leftBounds = new RectF();
        centerBounds = new RectF();
        rightBounds = new RectF();
        background = new EndpointDrawable();
        repeatRunnable = new RepeatingSeeker();
        gestureListener = new GestureListener();

        final GestureDetector gestureDetector = new GestureDetector(view.getContext(), gestureListener);

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    // Keeps a scrolling parent from taking over the gesture while a button is
                    // held.
                    TrimmerEndpointController.this.view.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    // released is set before the queued run is removed, so a run already executing
                    // does not re-post itself after the finger lifts.
                    repeatRunnable.released = true;
                    currentDrawable = null;
                    cancelRepeat();
                    background.invalidateSelf();
                    TrimmerEndpointController.this.view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // The release handling above runs before the detector sees ACTION_UP, so a quick
                // tap cancels the delayed repeat and onSingleTapUp makes the single nudge.
                return gestureDetector.onTouchEvent(event);
            }
        });
        view.setBackground(background);
    }

    public final class EndpointDrawable extends ShapeDrawable {

        public EndpointDrawable() {
            Paint paint = getPaint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setColor(Color.WHITE);
            paint.setTypeface(AppUtils.fontLight);
            getPaint().setTextSize(CommonUtils.spToPx(11.0F));
        }

        @Override
        public void draw(Canvas canvas) {
            Drawable drawable = currentDrawable;
            if (drawable == null) {
                drawable = TrimmerStyles.primaryBackground;
            }
            // The TrimmerStyles drawables are shared statics, so their bounds are set to this
            // view's size on every draw.
            drawable.setBounds(0, 0, view.getWidth(), view.getHeight());
            drawable.draw(canvas);
            canvas.save();
            // mirror the minus icon horizontally
            canvas.scale(-1.0F, 1.0F, leftBounds.centerX(), leftBounds.centerY());
            TrimmerStyles.INSTANCE.drawIcon(canvas, leftBounds, TrimmerStyles.minusIcon);
            canvas.restore();
            Paint paint = getPaint();
            String text = label;
            if (text != null) {
                float textWidth = paint.measureText(text);
                float x = (view.getWidth() - textWidth) / 2.0F;
                int height = view.getHeight();
                float labelTextSize = -1.0F;
                if (labelTextSize > 0) {
                    paint.setTextSize(CommonUtils.spToPx(labelTextSize));
                }
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                // The baseline centres the glyph box: with height 100, top -20 and bottom 5, y is
                // (100 + 20 - 5) / 2 = 57.5, so the text spans 37.5 to 62.5.
                canvas.drawText(text, x, (height - fontMetrics.top - fontMetrics.bottom) / 2, paint);
            }
            TrimmerStyles.INSTANCE.drawIcon(canvas, rightBounds, TrimmerStyles.plusIcon);
        }

        @Override
        public boolean isAutoMirrored() {
            return true;
        }
    }

    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Left and right presses use the gradient whose accent end sits on the pressed side
            // and start the hold-to-repeat; a centre press only changes the background.
            if (e != null && leftBounds.contains(e.getX(), e.getY())) {
                currentDrawable = TrimmerStyles.gradientPrimaryAccent;
                startRepeat(TrimmerEndpointController.this, true);
            } else if (e != null && rightBounds.contains(e.getX(), e.getY())) {
                currentDrawable = TrimmerStyles.gradientAccentPrimary;
                startRepeat(TrimmerEndpointController.this, false);
            } else if (e != null && centerBounds.contains(e.getX(), e.getY())) {
                currentDrawable = TrimmerStyles.symmetricGradient;
            }
            background.invalidateSelf();
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

            // Returning true for every down keeps the detector reporting the rest of the gesture,
            // including onSingleTapUp.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            view.playSoundEffect(SoundEffectConstants.CLICK);
            // A centre tap while playback is checked moves the handle to
            // controller.getLeftBound(); the analytics event is logged for every centre tap.
            if (e != null && centerBounds.contains(e.getX(), e.getY())) {
                TrimmerEndpointHandle current = handle;
                if (current != null && current.controller.trimmerView.isPlayChecked()) {
                    current.setPosition(current.controller.getLeftBound());
                    current.controller.trimmerView.invalidate();
                }

                AnalyticsLogger.instance.logEvent("ClickToCopyProgress");
            } else {
                // Any tap outside the centre nudges; only the left area goes backward, so a tap on
                // the right area, outside all three areas, or with a null event moves forward.
                nudgeHandle(TrimmerEndpointController.this, e != null && leftBounds.contains(e.getX(), e.getY()));
            }

            TrimmerEndpointHandle current = handle;
            if (current != null) {
                current.invalidateParent();
            }
            return true;
        }
    }

    public static void nudgeHandle(TrimmerEndpointController owner, boolean backward) {
        // The step is 100 in the controller's time units, turned into a pixel offset by
        // timeToPosition before moveBy clamps it.
        long valueDelta = backward ? -100L : 100L;
        TrimmerEndpointHandle handle = owner.handle;
        if (handle != null) {
            float position = handle.controller.timeToPosition(valueDelta);

            Logger.log("CutterEndPointView", "valueDelta=" + position);
            handle.moveBy(position);
        }
    }

    public final class RepeatingSeeker implements Runnable {
        public boolean released;
        public boolean seekBackward = true;

        @Override
        public void run() {
            view.playSoundEffect(SoundEffectConstants.CLICK);
            nudgeHandle(TrimmerEndpointController.this, seekBackward);
            TrimmerEndpointHandle current = handle;
            if (current != null) {
                current.invalidateParent();
            }

            // re-post itself
            if (!released) {
                // Re-posting through startRepeat chains one nudge per delay for as long as the
                // button stays down.
                startRepeat(TrimmerEndpointController.this, seekBackward);
            }
        }
    }

    public static void startRepeat(TrimmerEndpointController owner, boolean seekBackward) {
        // cancelRepeat runs before posting so a new press or re-post replaces the queued run
        // instead of adding a second chain.
        owner.cancelRepeat();
        RepeatingSeeker repeatRunnable = owner.repeatRunnable;
        repeatRunnable.seekBackward = seekBackward;
        repeatRunnable.released = false;
        HandlerHelper.postRunnableDelayed(repeatRunnable, 150L);
    }

    public final void cancelRepeat() {
        HandlerHelper.removeRunnable(repeatRunnable, null, 2);
    }
}
