/*
 * Delays showing and hiding a View or Dialog so that a short-lived state does not flicker. show()
 * posts showRunnable after showDelay. hide2() hides at once only when the host has been shown for
 * at least hideDelay or has no recorded show time; otherwise it posts hideRunnable for the time
 * still left. Each of the two calls cancels the other's pending runnable and clears its posted
 * flag, and both are synchronized on the instance. The constructor hooks the host's detach event,
 * through DelayedViewListener or DelayedWindowCallback, so that removeCallbacks drops pending work
 * once the host leaves its window.
 */
package app.audio.util;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import app.permission.HandlerHelper;
import app.permission.Logger;

/**
 * 防闪烁处理
 */
public final class DelayedShow {
    public final long hideDelay;
    public final long showDelay;
    public final Object host;
    public final Runnable hideRunnable;
    public final Runnable showRunnable;
    /**
     * A value of -1 means no show time is recorded; show() resets it to -1, and hide2() treats -1
     * as ready to hide.
     */
    public long lastShowTime;
    /**
     * These flags stop the same runnable from being posted twice; removeCallbacks and the opposite
     * call clear them.
     */
    public boolean showPosted;
    public boolean hideposted;
    public boolean hidden;

    public DelayedShow(Object host, long hideDelay, long showDelay, int flag) {
        // Flag mask 2 replaces hideDelay with 500 ms and mask 4 replaces showDelay with 400 ms, so
        // the flag 6 used by the one-argument constructor sets both.
        this.hideDelay = (flag & 2) != 0 ? 500L : hideDelay;
        this.showDelay = (flag & 4) != 0 ? 400L : showDelay;
        this.host = host;
        this.lastShowTime = -1L;
        this.hideRunnable = new DelayedVisibilityTask(0, this);
        this.showRunnable = new DelayedVisibilityTask(1, this);
        // A View host gets a detach listener, a Dialog host has its window callback wrapped, and
        // any other host is rejected.
        if (this.host instanceof View) {
            ((View) this.host).addOnAttachStateChangeListener(new DelayedViewListener(this));
        } else {
            if (!(this.host instanceof Dialog)) {
                throw new IllegalArgumentException("参数host只允许View或者Dialog");
            }

            Window window = ((Dialog) this.host).getWindow();
            // A Dialog without a window gets no wrapper, so its pending runnables are not removed
            // when it detaches.
            if (window != null) {
                Window.Callback callback = window.getCallback();
                window.setCallback(new DelayedWindowCallback(callback, this));
            }
        }

    }

    /** The one-argument form callers use: hideDelay 500 ms and showDelay 400 ms. */
    public DelayedShow(Object host) {
        this(host, 0L, 0L, 6);
    }

    /**
     * Removes both runnables and clears showPosted and hideposted, so a later show() or hide2()
     * posts again.
     */
    public static final void removeCallbacks(DelayedShow delayedShow) {
        HandlerHelper.removeRunnable(delayedShow.hideRunnable, null, 2);
        HandlerHelper.removeRunnable(delayedShow.showRunnable, null, 2);
        delayedShow.showPosted = false;
        delayedShow.hideposted = false;
        Logger.log("DelayedShow", "removeCallbacks");
    }

    public final void hide() {
        hide2();
    }

    public final synchronized void hide2() {
        Logger.log("DelayedShow", "hide()");
        this.hidden = true;
        HandlerHelper.removeRunnable(this.showRunnable, null, 2);
        this.showPosted = false;

        // Example: with hideDelay 500 and the host shown 200 ms ago, diff is 200, so hideRunnable
        // is posted for 300 ms; when lastShowTime is -1, diff exceeds any delay anyway.
        long diff = System.currentTimeMillis() - lastShowTime;
        // 已展示足够时长或尚未展示，可直接隐藏
        boolean shouldHide = diff >= this.hideDelay || this.lastShowTime == -1L;

        Logger.log("DelayedShow", "hide() shouldHide=" + shouldHide + " diff=" + diff + " postedHide=" + this.hideposted);

        // A second hide2() while hideRunnable is pending neither hides early nor posts again, so
        // the first delay stands.
        if (shouldHide) {
            // 直接隐藏
            this.hideHost();
        } else if (!this.hideposted) {
            // 展示时间不足，稍后再隐藏
            long delay = this.hideDelay - diff;
            HandlerHelper.postRunnableDelayed(this.hideRunnable, delay);
            this.hideposted = true;
        }

    }

    /**
     * A View is set to GONE so that it also frees its layout space; a Dialog is dismissed.
     */
    public final void hideHost() {
        Logger.log("DelayedShow", "hideHost");
        Object currentHost = this.host;
        if (currentHost instanceof View) {
            ((View) currentHost).setVisibility(View.GONE);
        } else if (currentHost instanceof Dialog) {
            ((Dialog) currentHost).dismiss();
        }

    }

    public final synchronized void show() {
        // Clearing the show time here means a hide2() that arrives before the delayed show has run
        // hides straight away.
        this.lastShowTime = -1L;
        this.hidden = false;
        // Removing the pending hide stops an earlier hide request from undoing this show.
        HandlerHelper.removeRunnable(this.hideRunnable, null, 2);
        this.hideposted = false;

        // Repeated show() calls keep the first posting, so showDelay counts from the earliest
        // call.
        if (!this.showPosted) {
            HandlerHelper.postRunnableDelayed(this.showRunnable, this.showDelay);
            this.showPosted = true;
        }

    }
}
