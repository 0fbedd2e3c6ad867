package funny.library.base.extensions;

import app.lifecycle.LifecycleListener;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Only the event callback g has a body; the six owner callbacks a to f are empty.
 */
public final class ActivityExtensionKt$onLifecycleChanged$observer$1
        implements LifecycleListener {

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
        if (source != null) {
            throw null;
        }
        throw null;
    }
}
