/*
 * Puts taps on a view behind a condition. The constructor installs this object as the view's touch
 * listener, and every event goes through a GestureDetector that calls back into it. On each down,
 * onDown asks the callback whether the condition holds and stores the answer; when it does not,
 * onSingleTapUp consumes the tap and calls onConditionUnmet, while a met condition lets the down
 * event through to the view's own onTouchEvent. Pressed state is set on down and cleared on the up
 * event in onTouch.
 */
package app.permission;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.android.util.CommonUtils;
import app.resources.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@SuppressLint({"ClickableViewAccessibility"})
public final class ConditionalTouchListener<T extends View> extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    public TouchConditionCallback<? super T> callback;
    // Set in onDown and read in onSingleTapUp, so a tap is judged by the condition as it stood
    // when the finger went down.
    public boolean conditionMet;
    public final GestureDetector gestureDetector;
    public final T view;

    public final class UnmetConditionAction extends Lambda implements Function0 {
        public UnmetConditionAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            Logger.debug("TouchConditional", "onSingleTapUp() 不满足条件，拦截");
            ConditionalTouchListener conditionalTouchListener = ConditionalTouchListener.this;
            conditionalTouchListener.callback.onConditionUnmet(conditionalTouchListener.view);
            return Unit.INSTANCE;
        }
    }

    public interface TouchConditionCallback<T extends View> {
        boolean isConditionMet(T t);

        void onConditionUnmet(T t);
    }

    public ConditionalTouchListener(T t, TouchConditionCallback<? super T> condition) {
        this.view = t;
        this.callback = condition;
        this.gestureDetector = new GestureDetector(t.getContext(), this);
        // Replaces any touch listener already set on the view.
        this.view.setOnTouchListener(this);
    }

    // Detaches only when the view carries a tag under tag_touch_conditional; a listener installed
    // without that tag stays in place.
    public static final void removeTouchCondition(View view) {
        if (view.getTag(ViewIds.tag_touch_conditional) != null) {
            view.setOnTouchListener(null);
            view.setTag(ViewIds.tag_touch_conditional, null);
        }
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        this.view.setPressed(true);
        this.conditionMet = this.callback.isConditionMet(this.view);
        if (!this.conditionMet) {
            // Returning true claims the gesture, so the listener keeps receiving its events and
            // onSingleTapUp can intercept the tap.
            return true;
        }
        Logger.debug("TouchConditional", "onDown() 满足条件，不拦截");
        return this.view.onTouchEvent(motionEvent);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // Taps are intercepted while the condition is not met
        boolean intercept = !this.conditionMet;
        CommonUtils.runIf(intercept, new UnmetConditionAction());
        return intercept;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent != null) {
            // Action 1 is ACTION_UP, which ends the pressed state set in onDown.
            if ((motionEvent.getAction() == 1 ? 1 : null) != null) {
                this.view.setPressed(false);
            }
        }
        return this.gestureDetector.onTouchEvent(motionEvent);
    }
}
