package funny.effect.sounds.main;

import android.view.View;
import android.widget.PopupWindow;

import app.lifecycle.LifecycleListener;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.android.util.CommonUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Owns an optional popup and dismisses it when the owner is destroyed.
 */
public final class VersionUpdate implements LifecycleListener {
    public final e_2 owner;
    public final View anchorView;
    public final Function0<Unit> dismissCallback;

    public VersionUpdate(e_2 owner,
                  View anchorView, Function0<Unit> dismissCallback){
        this.owner = owner;
        this.anchorView = anchorView;
        this.dismissCallback = dismissCallback;
        owner.g_3.a(this);
    }

    public PopupWindow popup;

    @Override public void onDestroy(g_2 owner) {
        dismissPopup();
    }

    /**
     * popup is cleared before the callback runs. The callback runs only if a popup was set, so
     * repeated calls invoke it at most once.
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
                Unit result = action.invoke();
            }
        }
    }

    @Override public void onCreate(g_2 owner) {

    }

    @Override public void onStart(g_2 owner) {

    }

    @Override public void onResume(g_2 owner) {

    }

    @Override public void onPause(g_2 owner) {

    }

    @Override public void onStop(g_2 owner) {

    }

    @Override public void onStateChanged(g_2 owner,d.a event) {
        // The empty lifecycle methods above are reached through this shared dispatcher.
        CommonUtils.dispatchLifecycleEvent(this,owner,event);
    }
}
