/*
 * Holds one trim segment over a TrimmerView: two endpoint handles, a repeating animator that
 * redraws the view each frame, and the last playback position. Times and x positions convert
 * through the view width minus padding on both sides, scaled by durationMs. PlaybackHandler feeds
 * positions to updatePosition, which keeps the playhead inside the handle range and returns false
 * to stop polling when playback leaves that range or stops. Drawing code reads getLeftBound and
 * drawHandle.
 */
package app.trimmer;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.CheckBox;

import app.permission.AnimationHelper;
import app.permission.AnimatorUpdateAdapter;

import funny.effect.sounds.trimmer.TrimmerView;

/** Per-segment trimmer state (handles + animator + flags). */
public final class TrimState {
    public final TrimmerView trimmerView;
    public final int durationMs;
    public final ValueAnimator animator;
    public final TrimmerEndpointHandle startHandle;
    public final TrimmerEndpointHandle endHandle;
    /**
     * Playback time in ms last accepted by updatePosition, reset to the start time when playback
     * leaves the range.
     */
    public long lastPosition;
    public final RectF bounds = new RectF();
    public boolean highlighted;
    public boolean touchLocked;
    public boolean dragging;
    /**
     * Paint alpha: 255 while highlighted and 180 otherwise.
     */
    public int alpha;

    public TrimState(TrimmerView trimmerView, int durationMs, float startPos, float endPos) {
        this.trimmerView = trimmerView;
        this.durationMs = durationMs;
        // Runs from 0 to 1 forever with linear timing, since a null interpolator means linear;
        // only its update callback matters, invalidating the view each frame.
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setInterpolator(null);
        anim.addUpdateListener(new AnimatorUpdateAdapter(new InvalidateRef(trimmerView)));
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.start();
        this.animator = anim;
        this.highlighted = true;
        this.startHandle = new TrimmerEndpointHandle(this, true);
        this.endHandle = new TrimmerEndpointHandle(this, false);
        this.alpha = 255;
        endHandle.setPosition(endPos);
        startHandle.setPosition(startPos);
    }

    public final float getViewWidth() { return trimmerView.getWidth(); }
        public final float getViewHeight() { return trimmerView.getHeight(); }

        /**
         * Gives an x offset relative to the left padding, and callers add that offset
         * themselves (see getLeftBound). For example, 1000 px usable width and durationMs 10000
         * map 2500 ms to 250.
         */
        public final float timeToPosition(long ms) {
            float leftOff = TrimmerView.padding;
            float rightOff = TrimmerView.padding;
            float usable = getViewWidth() - leftOff - rightOff;
            return (ms / (float) durationMs) * usable;
        }

        /**
         * Inverse of timeToPosition, but it takes an absolute x and subtracts the left padding
         * first: padding 20 and width 1040 give usable 1000, and x 270 with durationMs 10000 maps
         * to 250/1000*10000 = 2500 ms. The cast truncates toward zero.
         */
        public final long positionToTime(float position) {
            float leftOff = TrimmerView.padding;
            float rightOff = TrimmerView.padding;
            float usable = getViewWidth() - leftOff - rightOff;
            return (long) ((position - leftOff) / usable * durationMs);
        }

        public final long getStartTime() { return positionToTime(startHandle.position); }

        public final long getEndTime() {
            long t = positionToTime(endHandle.position);
            // Clamped to trimmerView.getDuration(), so an end handle at the far right cannot
            // report a later time.
            return Math.min(t, trimmerView.getDuration());
        }

        public final boolean updatePosition(long position) {
            // Positions before the start handle are raised to the start time, so a player that is
            // still earlier jumps into the range.
            long clamped = Math.max(position, getStartTime());
            PlaybackHandler playback = trimmerView.player;
            // Accepted only while the clamped time is at or before the end and a player exists and
            // is playing.
            if (clamped <= getEndTime() && (playback != null ? playback.player.isPlaying() : false)) {
                lastPosition = clamped;
                trimmerView.postInvalidate();
                return true;
            } else {
                // Otherwise the playhead returns to the start; a non-empty range hands over to
                // resumeIfChecked, while an empty range unchecks a checked play switcher.
                lastPosition = getStartTime();
                trimmerView.postInvalidate();
                if (getEndTime() - getStartTime() > 0L) {
                    trimmerView.resumeIfChecked();
                } else if (trimmerView.isPlayChecked()) {
                    CheckBox switcher = trimmerView.playCheckBox;
                    if (switcher != null) switcher.setChecked(false);
                }
                return false;
            }
        }

        /**
         * The left edge of the played part is the later of the playhead x (shifted by padding)
         * and the start handle.
         */
        public final float getLeftBound() {
            return Math.max(timeToPosition(lastPosition) + TrimmerView.padding, startHandle.position);
        }

        public final void setHighlighted(boolean value) {
            highlighted = value;
            alpha = value ? 255 : 180;
            if (!value) {
                // Turning the highlight off cancels the frame animator; turning it on again does
                // not restart it here.
                AnimationHelper.cancelAnimator(animator);
            }
        }

        public final void drawHandle(TrimmerEndpointHandle handle, Canvas canvas, Paint paint) {
            // A handle whose animation is not running restarts a 1000 ms run from the current
            // time, unless touches are locked; draw is called in every case.
            if (!handle.isInProgress() && !touchLocked) {
                float vw = getViewWidth();
                float vh = getViewHeight();
                handle.duration = 1000L;
                handle.startOffset = AnimationHelper.currentTimeMillis();
            }
            handle.draw(canvas, paint);
        }
    }
