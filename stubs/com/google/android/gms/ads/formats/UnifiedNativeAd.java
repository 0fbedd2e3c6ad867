// Stand-in for Google Mobile Ads' UnifiedNativeAd: a blank native ad (empty texts, no icon).
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    private boolean destroyed;

    public String getHeadline() {
        return "";
    }

    public String getBody() {
        return "";
    }

    public String getCallToAction() {
        return "";
    }

    /** A blank ad has no icon image. */
    public NativeAd.Image getIcon() {
        return null;
    }

    public void destroy() {
        destroyed = true;
    }
}
