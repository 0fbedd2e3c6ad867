/*
 * Object that is at once a lifecycle listener, a Runnable and a Window.Callback. Its per-event
 * lifecycle callbacks are empty; onStateChanged acts only for a null source with ON_DESTROY, and
 * there it first takes this runnable off HandlerHelper. The Window.Callback methods are the ones a
 * Window calls for input, menu, action mode, focus and attach events once this object is installed
 * as its callback.
 */
package funny.library.base.extensions;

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


import app.base.BaseAppKt;
import app.lifecycle.LifecycleListener;
import app.permission.HandlerHelper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class UiGuard implements LifecycleListener, Runnable, Window.Callback {

  @Override
  public void onCreate(LifecycleOwner owner) {
  }

  @Override
  public void onDestroy(LifecycleOwner owner) {
  }

  @Override
  public void onPause(LifecycleOwner owner) {
  }

  @Override
  public void onResume(LifecycleOwner owner) {
  }

  /**
   * A window with this object as its callback routes generic motion events, such as mouse or
   * joystick movement, here.
   */
  @Override
  public boolean dispatchGenericMotionEvent(MotionEvent event) {
    throw null;
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Key events reach this method before the window's views see them.
    throw null;
  }

  @Override
  public boolean dispatchKeyShortcutEvent(KeyEvent event) {
    throw null;
  }

  @Override
  public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
    throw null;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // Touch events reach this method before the window's view hierarchy.
    throw null;
  }

  @Override
  public boolean dispatchTrackballEvent(MotionEvent event) {
    throw null;
  }

  @Override
  public void onStart(LifecycleOwner owner) {
  }

  @Override
  public void onStop(LifecycleOwner owner) {
  }

  @Override
  public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    // A non-null source, or any other event, leaves this method without effect.
    if (Intrinsics.areEqual(source, null) && event == Lifecycle.Event.ON_DESTROY) {
      HandlerHelper.removeRunnable(this, null, 2);
      throw null;
    }
  }

  @Override
  public void onActionModeFinished(ActionMode mode) {
    throw null;
  }

  @Override
  public void onActionModeStarted(ActionMode mode) {
    throw null;
  }

  @Override
  public void onAttachedToWindow() {
    throw null;
  }

  @Override
  public void onContentChanged() {
    throw null;
  }

  @Override
  public boolean onCreatePanelMenu(int featureId, Menu menu) {
    throw null;
  }

  @Override
  public View onCreatePanelView(int featureId) {
    throw null;
  }

  @Override
  public void onDetachedFromWindow() {
    throw null;
  }

  @Override
  public boolean onMenuItemSelected(int featureId, MenuItem item) {
    throw null;
  }

  @Override
  public boolean onMenuOpened(int featureId, Menu menu) {
    throw null;
  }

  @Override
  public void onPanelClosed(int featureId, Menu menu) {
    throw null;
  }

  @Override
  public boolean onPreparePanel(int featureId, View view, Menu menu) {
    throw null;
  }

  @Override
  public boolean onSearchRequested() {
    throw null;
  }

  @Override
  public boolean onSearchRequested(SearchEvent searchEvent) {
    throw null;
  }

  @Override
  public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
    throw null;
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    throw null;
  }

  @Override
  public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
    throw null;
  }

  @Override
  public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
    throw null;
  }

  @Override
  public void run() {
    BaseAppKt.getAppContext();
    throw null;
  }
}
