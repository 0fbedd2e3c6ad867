package funny.library.ad.admob;

import android.os.RemoteException;
import android.view.ViewGroup;

import ad.admob.AdCloseAction;

import funny.library.ad.core.BaseAdView;

import g.b.k.t;

import h.f.b.a.a.j_2;
import h.f.b.a.f.a.df2;

public final class AdmobInterstitialView extends BaseAdView<j_2> {

    @Override
    public boolean bindAdView(ViewGroup adContainer, j_2 adView) {
        df2 delegate = adView.a;
        boolean loaded = false;
        try {
            if (delegate.e != null) {
                loaded = delegate.e.o0();
            }
        } catch (RemoteException e) {
            t.V4("#008 Must be called on the main UI thread.", e);
        }
        // Called with the result either way, together with an AdCloseAction for adView.
        h.f.d.t.I0(loaded, new AdCloseAction(adView));
        return loaded;
    }
}
