/*
 * Detach listener that DelayedShow puts on a View host. On detach it drops the pending runnables
 * and posted flags; attach does nothing, so no work is posted again until show() or hide2() runs.
 */
package app.audio.util;

import android.view.View;

import app.permission.Logger;

/**
 * View的attach监听器，View分离时移除延时任务
 */
public final class DelayedViewListener implements View.OnAttachStateChangeListener {
    public final DelayedShow delayedShow;

    public DelayedViewListener(DelayedShow delayedShow) {
        this.delayedShow = delayedShow;
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        Logger.log("DelayedShow", "onViewDetachedFromWindow");
        DelayedShow.removeCallbacks(delayedShow);
    }
}
