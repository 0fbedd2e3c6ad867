/*
 * Runs a background version check tied to a FragmentActivity's lifecycle. The constructor
 * registers the object as a lifecycle observer, check() launches VersionCheckCoroutine in an IO
 * scope, and onDestroy cancels that scope and closes any popup. dismissPopup clears popup and runs
 * dismissCallback only when a popup was set. onStateChanged passes events to
 * CommonUtils.dispatchLifecycleEvent; the other callbacks are empty.
 */
package funny.effect.sounds.main;

import android.view.View;
import android.widget.PopupWindow;

import app.lifecycle.LifecycleListener;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.android.util.CommonUtils;
import app.main.VersionCheckCoroutine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

public final class VersionUpdate implements LifecycleListener {
    public final FragmentActivity owner;
    public final View anchorView;
    public final Function0<Unit> dismissCallback;

    public VersionUpdate(FragmentActivity owner,
                  View anchorView, Function0<Unit> dismissCallback){
        this.owner = owner;
        this.anchorView = anchorView;
        this.dismissCallback = dismissCallback;
        // androidx LifecycleRegistry requires addObserver on the main thread, so construct on the
        // main thread.
        owner.getLifecycle().addObserver(this);
    }

    public PopupWindow popup;

    /**
     * The version check runs off the main thread and ends with the owner.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));

    /**
     * Starts the remote version check (VersionCheckCoroutine) in scope.
     */
    public final Job check() {
        return CommonUtils.launch(scope, new VersionCheckCoroutine(this, null));
    }

    @Override public void onDestroy(LifecycleOwner owner) {
        CoroutineScopeKt.cancel(scope, null);
        dismissPopup();
    }

    /**
     * Because popup is cleared before the callback runs, a repeated call, as from onDestroy after
     * a manual dismiss, does nothing.
     */
    public final void dismissPopup(){
        if (null != popup){
            PopupWindow popupWindow;
            if (null != (popupWindow = popup)){
                popupWindow.dismiss();
            }
            popup = null;
            Function0<Unit> action;
            if (null != (action = dismissCallback)){
                action.invoke();
            }
        }
    }

    @Override public void onCreate(LifecycleOwner owner) {

    }

    @Override public void onStart(LifecycleOwner owner) {

    }

    @Override public void onResume(LifecycleOwner owner) {

    }

    @Override public void onPause(LifecycleOwner owner) {

    }

    @Override public void onStop(LifecycleOwner owner) {

    }

    @Override public void onStateChanged(LifecycleOwner owner,Lifecycle.Event event) {
        CommonUtils.dispatchLifecycleEvent(this,owner,event);
    }
}
