package app.lifecycle;

import g.n.e_2;
import g.n.g_2;

/**
 * One callback per lifecycle event, each receiving the emitting owner.
 */
public interface LifecycleListener extends e_2 {
    void onCreate(g_2 owner);

    void onDestroy(g_2 owner);

    void onPause(g_2 owner);

    void onResume(g_2 owner);

    void onStart(g_2 owner);

    void onStop(g_2 owner);
}
