/*
 * Lifecycle listener whose per-event callbacks are all empty; only onStateChanged has a body, and
 * it acts only when called with a null source and the ON_DESTROY event.
 */
package funny.library.base.extensions;

import app.lifecycle.LifecycleListener;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class ProximityScreenMonitor implements LifecycleListener {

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
        // A non-null source, or any other event, returns without doing anything.
        if (Intrinsics.areEqual(source, null) && event == Lifecycle.Event.ON_DESTROY) {
            throw null;
        }
    }
}
