/*
 * Shows an AdMob banner AdView in the host layout from BaseAdView and passes resume, pause and
 * destroy on to it. Destroying also posts a close event for the stored ad info.
 */
package funny.library.ad.admob;

import android.view.ViewGroup;

import ad.binding.AdEventDispatcher;
import ad.binding.AdInfo;

import funny.library.ad.core.BaseAdView;

import com.google.android.gms.ads.AdView;
import app.android.util.CommonUtils;

public final class AdmobBannerView extends BaseAdView<AdView> {

    @Override
    public boolean bindAdView(ViewGroup adContainer, AdView adView) {
        ViewGroup parent;
        if (adContainer != null) {
            // The view is detached from any earlier parent first, because Android refuses to add a
            // view that already has one.
            CommonUtils.removeFromParent(adView);
            adContainer.addView(adView);
            parent = adContainer;
        } else {
            parent = null;
        }
        // False only when no host layout was given.
        return parent != null;
    }

    @Override
    public void destroyAd(AdView ad) {
        if (ad != null) {
            ad.destroy();
        }
        AdInfo adInfo = adConfig;
        if (adInfo != null) {
            AdEventDispatcher.INSTANCE.postClose(adInfo);
        }
    }

    @Override
    public void resumeAd(AdView ad) {
        if (ad != null) {
            ad.resume();
        }
    }

    @Override
    public void pauseAd(AdView ad) {
        if (ad != null) {
            ad.pause();
        }
    }
}
