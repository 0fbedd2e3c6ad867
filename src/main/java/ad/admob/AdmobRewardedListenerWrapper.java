package ad.admob;

import androidx.annotation.NonNull;

import h.f.b.a.a.z.a;
import h.f.b.a.a.z.c_2;

import ad.binding.AdEventDispatcher;
import ad.binding.AdInfo;

/**
 * Every callback is passed to delegate first. a() then posts a failed event and c() a started
 * event for placement; b and d only forward.
 */
final public class AdmobRewardedListenerWrapper extends c_2 {
    @NonNull
    public final c_2 delegate;

    @NonNull
    public final AdInfo placement;

    public AdmobRewardedListenerWrapper(@NonNull c_2 delegate, @NonNull AdInfo placement) {
        this.delegate = delegate;
        this.placement = placement;
    }

    @Override
    public void a() {
        delegate.a();
        AdEventDispatcher.INSTANCE.postFailed(placement);
    }

    @Override
    public void b(int errorCode) {
        delegate.b(errorCode);
    }

    @Override
    public void c() {
        delegate.c();
        AdEventDispatcher.INSTANCE.postStarted(placement);
    }

    @Override
    public void d(a reward) {
        delegate.d(reward);
    }
}
