/*
 * Wraps the trimmer's GestureDetector with touch bookkeeping: every event still goes to the
 * detector, and its result is returned. A down event asks the parent not to intercept, so an
 * enclosing scroll container cannot take over a handle drag. An up or cancel event clears the
 * touched-screen flag, unpresses both handles of the active segment, drops the selected handle and
 * lets the parent intercept again.
 */
package app.trimmer;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import funny.effect.sounds.trimmer.TrimmerEndpointView;
import funny.effect.sounds.trimmer.TrimmerView;

/** OnTouchListener that forwards to {@link GestureDetector} and resets drag state. */
public final class TrimmerTouchListener implements View.OnTouchListener {
    public final TrimmerView.GestureListener trimmerListener;
    public final GestureDetector detector;
    public final TrimmerView view;

    public TrimmerTouchListener(TrimmerView view, TrimmerView.GestureListener trimmerListener,
            GestureDetector detector) {
        this.view = view;
        this.trimmerListener = trimmerListener;
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View p1, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Clearing touchedScreen matters to PlaybackHandler, which skips position updates
                // while the flag is set.
                trimmerListener.trimmerView.setTouchedScreen(false);
                // Handle cleanup runs only when a handle is selected; otherwise only the redraw
                // and the parent release below happen.
                if (trimmerListener.selectedHandle != null) {
                    TrimState trimmer = trimmerListener.trimmerView.activeSegment;
                    if (trimmer != null) {
                        TrimmerEndpointHandle startHandle = trimmer.startHandle;
                        TrimmerEndpointView startView = startHandle.findEndpointView();
                        // The endpoint view may be absent, in which case only the handle's own
                        // pressed flag is reset.
                        if (startView != null) {
                            startView.setPressed(false);
                        }
                        startHandle.pressed = false;
                        TrimmerEndpointHandle endHandle = trimmer.endHandle;
                        TrimmerEndpointView endView = endHandle.findEndpointView();
                        if (endView != null) {
                            endView.setPressed(false);
                        }
                        endHandle.pressed = false;
                    }
                    TrimmerEndpointHandle selected = trimmerListener.selectedHandle;
                    if (selected != null) {
                        // The selected handle's parent is redrawn before the reference is dropped,
                        // because afterwards it can no longer be reached.
                        selected.invalidateParent();
                    }
                    trimmerListener.selectedHandle = null;
                }
                trimmerListener.trimmerView.invalidate();
                view.getParent().requestDisallowInterceptTouchEvent(false);
                return detector.onTouchEvent(event);
            }
        } else {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return detector.onTouchEvent(event);
    }
}
