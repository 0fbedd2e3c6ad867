package funny.library.ad.admob;

import android.view.ViewGroup;

import funny.library.ad.core.BaseAdView;

import h.f.b.a.a.z.b;

public final class AdmobRewardedAdView extends BaseAdView<b> {

    @Override
    public boolean bindAdView(ViewGroup adContainer, b adView) {
        // Nothing is placed in the container. Binding always reports success, even with a null
        // container.
        return true;
    }
}
