package funny.library.base.extensions;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.android.util.CommonUtils;

import app.lifecycle.LifecycleListener;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

@SuppressLint("RestrictedApi")
public final class ScreenMonitor extends BroadcastReceiver implements LifecycleListener {

    @Override
    public void a(g_2 owner) {
    }

    @Override
    public void b(g_2 owner) {
        throw null;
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
        CommonUtils.dispatchLifecycleEvent(this, source, event);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Intents with no action are ignored, and so are actions other than user present, screen
        // on and screen off.
        if (action != null) {
            switch (action) {
                case Intent.ACTION_USER_PRESENT:
                    throw null;
                case Intent.ACTION_SCREEN_ON:
                    throw null;
                case Intent.ACTION_SCREEN_OFF:
                    throw null;
                default:
                    break;
            }
        }
    }
}
