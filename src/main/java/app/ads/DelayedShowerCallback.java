/*
 * Load callback for BaseDelayedShower.ShowAction; only awaitAd does any work, gating the ad
 * binding on the owning shower's isAdEnabled, while the other lifecycle hooks are empty.
 */
package app.ads;

import ad.binding.AdLoader;
import app.android.util.CommonUtils;
import app.permission.Logger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class DelayedShowerCallback implements AdLoader.LoadCallback {
    public final BaseDelayedShower.ShowAction owner;

    public DelayedShowerCallback(BaseDelayedShower.ShowAction showAction) {
        this.owner = showAction;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinished(boolean success) {
    }

    @Override
    public void onLoaded(Object ad, boolean success) {
    }

    @Override
    public void onDelayed(boolean success) {
    }

    // Suspends until the shower allows the ad; otherwise parks the continuation for the idle handler.
    @Override
    public Object awaitAd(Object ad, Class<?> adClass, Continuation<? super Unit> completion) {
        // Wraps the intercepted caller so that the binding can suspend until it is resumed here or
        // by the shower's idle handler.
        CancellableContinuationImpl continuation = new CancellableContinuationImpl(CommonUtils.intercepted(completion), 1);
        Logger.log("BaseDelayedShower", "onBind()");
        if (this.owner.outer.isAdEnabled()) {
            continuation.resumeWith(Unit.INSTANCE);
        } else {
            this.owner.outer.pendingContinuation = continuation;
        }
        // If the continuation was already resumed, getResult returns the value and binding
        // continues at once; otherwise it reports suspension.
        return continuation.getResult();
    }
}
