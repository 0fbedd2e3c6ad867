/*
 * Broadcast receiver that is also a lifecycle listener. Lifecycle events are forwarded from
 * onStateChanged to CommonUtils.dispatchLifecycleEvent, and received intents are sorted by action
 * into user-present, screen-on and screen-off cases.
 */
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
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        throw null;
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
        // Forwards each lifecycle event, with this listener, to the shared dispatcher.
        CommonUtils.dispatchLifecycleEvent(this, source, event);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The null check is needed because a switch on a null String throws; an intent without an
        // action is ignored.
        if (action != null) {
            switch (action) {
                case Intent.ACTION_USER_PRESENT:
                    throw null;
                case Intent.ACTION_SCREEN_ON:
                    throw null;
                case Intent.ACTION_SCREEN_OFF:
                    throw null;
                // Any other action is ignored.
                default:
                    break;
            }
        }
    }
}
