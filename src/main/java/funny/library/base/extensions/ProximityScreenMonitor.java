package funny.library.base.extensions;

import app.lifecycle.LifecycleListener;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only the event callback g has a body, and it acts only on ON_DESTROY; the owner callbacks a to f
 * are empty.
 */
public final class ProximityScreenMonitor implements LifecycleListener {

    @Override
    public void a(g_2 owner) {
    }

    @Override
    public void b(g_2 owner) {
    }

    @Override
    public void c(g_2 owner) {
    }

    @Override
    public void d(g_2 owner) {
    }

    @Override
    public void e(g_2 owner) {
    }

    @Override
    public void f(g_2 owner) {
    }

    @Override
    public void g(g_2 source, d.a event) {
        if (i_2.a(source, null) && event == d.a.ON_DESTROY) {
            throw null;
        }
    }
}
