/*
 * Wraps a dialog window's existing Window.Callback so that DelayedShow learns when the window
 * detaches. Each method passes its call and arguments to the wrapped callback and returns that
 * callback's result, so the dialog behaves as it did before wrapping. The one addition is in
 * onDetachedFromWindow, which, after forwarding, cancels the pending show and hide runnables of
 * the linked DelayedShow.
 */
package app.audio.util;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.Nullable;

import app.permission.Logger;

/**
 * 转发Window回调，窗口分离时移除DelayedShow的延时任务
 */
public final class DelayedWindowCallback implements Window.Callback {

    /**
     * delegate and original both hold the callback given to the constructor; delegate serves the
     * forwarded calls and original serves the detach call.
     */
    public final Window.Callback delegate;
    public final Window.Callback original;
    public final DelayedShow delayedShow;

    /**
     * callback is the window's callback as read just before this wrapper is set on the window.
     */
    public DelayedWindowCallback(Window.Callback callback, DelayedShow delayedShow) {
        original = callback;
        this.delayedShow = delayedShow;
        this.delegate = callback;
    }

    /**
     * Returning the wrapped callback's result leaves the handling and consumption of key events as
     * they were.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return delegate.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return delegate.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touches reach the dialog content unchanged, because the result comes straight from the
        // wrapped callback.
        return delegate.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return delegate.dispatchTrackballEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return delegate.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return delegate.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    @Nullable
    public View onCreatePanelView(int featureId) {
        return delegate.onCreatePanelView(featureId);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return delegate.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return delegate.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return delegate.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return delegate.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        delegate.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onContentChanged() {
        delegate.onContentChanged();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        delegate.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onAttachedToWindow() {
        // Attach is only forwarded; nothing is posted again when the window reattaches, so a later
        // show() or hide2() is needed to schedule work.
        delegate.onAttachedToWindow();
    }

    @Override
    @Nullable
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        // Both ActionMode overloads forward, so action modes started inside the dialog behave as
        // they would without the wrapper.
        return delegate.onWindowStartingActionMode(callback, type);
    }

    @Override
    @Nullable
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return delegate.onWindowStartingActionMode(callback);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        delegate.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onSearchRequested() {
        return delegate.onSearchRequested();
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return delegate.onSearchRequested(searchEvent);
    }

    @Override
    public void onDetachedFromWindow() {
        // The wrapped callback handles detach first, and only then are the DelayedShow runnables
        // dropped, so none of them runs after the window is gone.
        original.onDetachedFromWindow();
        Logger.log("DelayedShow", "onDetachedFromWindow");
        // The runnables are removed and the showPosted and hideposted flags cleared.
        DelayedShow.removeCallbacks(delayedShow);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        delegate.onActionModeStarted(mode);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        delegate.onActionModeFinished(mode);
    }
}
