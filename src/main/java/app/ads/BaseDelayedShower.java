/*
 * Base for ad slots whose binding can be held back. showAd schedules a ShowAction that loads the
 * subclass's requests into the container with a DelayedShowerCallback, and that callback either
 * lets binding go on or parks its continuation in pendingContinuation. A later runWhenIdle call
 * resumes the parked continuation once the looper is idle, so a subclass controls timing through
 * isAdEnabled and runWhenIdle.
 */
package app.ads;

import android.os.Looper;
import android.os.MessageQueue;

import app.audio.util.RingtoneExtensionsKt;
import ad.binding.AdLoader;
import ad.binding.AdRequest;

import funny.effect.sounds.widget.ProAdContainer;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public abstract class BaseDelayedShower {
    /**
     * Set by DelayedShowerCallback when isAdEnabled is false and cleared by the idle handler; it
     * holds one waiting binding, so a second park replaces the first.
     */
    public Continuation<? super Unit> pendingContinuation;

    public abstract AdRequest<?>[] getAdRequests();

    public abstract boolean isAdEnabled();

    public final void showAd(ProAdContainer proAdContainer) {
        RingtoneExtensionsKt.runWhenIdle(new ShowAction(this, proAdContainer));
    }

    // Resumes the waiting ad binding once the main looper has no more work.
    public final void runWhenIdle() {
        // Registers on the calling thread's own queue, so it needs a Looper thread; if nothing is
        // parked yet, the handler just removes itself and a later park waits for another call.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                Continuation<? super Unit> continuation = BaseDelayedShower.this.pendingContinuation;
                if (continuation != null) {
                    continuation.resumeWith(Unit.INSTANCE);
                }
                BaseDelayedShower.this.pendingContinuation = null;
                // Returning false removes the handler after this single run.
                return false;
            }
        });
    }

    static final class ShowAction extends Lambda implements Function0 {
        final BaseDelayedShower outer;
        final ProAdContainer proAdContainer;

        ShowAction(BaseDelayedShower baseDelayedShower, ProAdContainer proAdContainer) {
            super(0);
            this.outer = baseDelayedShower;
            this.proAdContainer = proAdContainer;
        }

        @Override
        public Object invoke() {
            AdRequest<?>[] adRequests = this.outer.getAdRequests();
            // The requests are copied into a new array for the varargs call, and the ad binds into
            // the container's ad view.
            AdLoader.ofRequests(Arrays.copyOf(adRequests, adRequests.length)).load(proAdContainer.getAdContainer(), new DelayedShowerCallback(this), false);
            return Unit.INSTANCE;
        }
    }
}
