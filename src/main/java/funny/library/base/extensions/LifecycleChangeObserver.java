/*
 * A lifecycle listener that can be registered with an owner; its six per-state owner callbacks are
 * no-ops, so an owner that reports states through them sees no effect from this object.
 */
package funny.library.base.extensions;

import app.lifecycle.LifecycleListener;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Only the event callback onStateChanged has a body; the six owner callbacks are empty.
 */
public final class LifecycleChangeObserver
        implements LifecycleListener {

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

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (source != null) {
            throw null;
        }
        throw null;
    }
}
