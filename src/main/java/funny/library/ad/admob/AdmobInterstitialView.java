/*
 * Ignores the container and hands CommonUtils.runIf an AdCloseAction for the interstitial along
 * with its loaded flag, which is also returned as the bind result.
 */
package funny.library.ad.admob;

import android.view.ViewGroup;

import ad.admob.AdCloseAction;

import funny.library.ad.core.BaseAdView;

import com.google.android.gms.ads.InterstitialAd;

public final class AdmobInterstitialView extends BaseAdView<InterstitialAd> {

    @Override
    public boolean bindAdView(ViewGroup adContainer, InterstitialAd adView) {
        boolean loaded = adView.isLoaded();
        app.android.util.CommonUtils.runIf(loaded, new AdCloseAction(adView));
        return loaded;
    }
}
