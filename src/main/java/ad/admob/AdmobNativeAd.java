package ad.admob;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import funny.library.ad.admob.AdmobNativeView;

import g.b.k.t;

import h.f.b.a.a.c_2;
import h.f.b.a.a.d;
import h.f.b.a.a.r.k_2;
import h.f.b.a.f.a.bd2;
import h.f.b.a.f.a.ic2;
import h.f.b.a.f.a.q9;
import h.f.b.a.f.a.qc2;
import h.f.b.a.f.a.ub2;
import h.f.b.a.f.a.uc2;
import h.f.b.a.f.a.v3;

import ad.binding.AdInfo;
import ad.binding.AdRequest;

import app.base.BaseAppKt;
import app.base.BaseApplication;

public final class AdmobNativeAd extends AdRequest<k_2> implements k_2.a {
    @NonNull
    public final AdmobNativeListener listener;

    @NonNull
    public final AdInfo placement;

    // Bit 2 of defaults selects AdmobNativeView as the view class.
    public AdmobNativeAd(@NonNull String code, Class viewKlass, int defaults) {
        super(code, (defaults & 2) != 0 ? AdmobNativeView.class : viewKlass);
        this.placement = new AdInfo(code, "am", "native");
        listener = new AdmobNativeListener(this);
    }

    @Override
    public void a(k_2 nativeAd) {
        onSuccess(nativeAd);
    }

    @NonNull
    @Override
    public AdInfo getAdInfo() {
        return placement;
    }

    @Override
    public void request(@NonNull String unitId) {
        c_2 adLoader = null;

        d.a builder = new d.a();
        // Test devices must be in the builder before builder.a() runs below.
        AdmobTestIds.addTestDevices(builder);

        d adRequest = builder.a();

        // Build the ad loader with this ad as native ad listener and the listener as ad listener.
        BaseApplication context = BaseAppKt.getAppContext();
        t.w(context, "context cannot be null");
        ic2 loaderFactory = uc2.j.b;
        q9 adapterCreator = new q9();
        bd2 loaderBuilder = (bd2) new qc2(loaderFactory, context, unitId, adapterCreator).b(context, false);
        try {
            // Registration failures are only logged, and the build continues without that
            // listener.
            loaderBuilder.h3(new v3(this));
        } catch (RemoteException e) {
            t.K4("Failed to add google native ad listener", e);
        }
        AdmobNativeListener adListener = this.listener;
        try {
            loaderBuilder.w1(new ub2(adListener));
        } catch (RemoteException e) {
            t.K4("Failed to set AdListener.", e);
        }
        try {
            // If building fails, adLoader stays null. The call below then throws, and the catch
            // reports failure 666.
            adLoader = new c_2(context, loaderBuilder.k5());
        } catch (RemoteException e) {
            t.B4("Failed to build AdLoader.", e);
        }

        try {
            adLoader.a(adRequest);
        } catch (Exception e) {
            listener.c(666);
        }
    }
}
