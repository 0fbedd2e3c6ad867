/*
 * Receives the native AdLoader's general callbacks for one AdmobNativeAd. A failure is turned into
 * a reason text and passed to the owner's onFailure, an impression posts a show event, and an open
 * posts a click event for the owner's placement.
 */
package ad.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;

import ad.binding.AdEventDispatcher;

final public class AdmobNativeListener extends AdListener {
    @NonNull
    public final AdmobNativeAd owner;

    public AdmobNativeListener(@NonNull AdmobNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // For example, 2 becomes "ADMOB_ERROR_NETWORK_ERROR" and 666 becomes "onAdLoad adData is
        // null".
        String reason = errorCode == 0 ? "ADMOB_ERROR_INTERNAL_ERROR"
                : errorCode == 1 ? "ADMOB_ERROR_INVALID_REQUEST"
                : errorCode == 2 ? "ADMOB_ERROR_NETWORK_ERROR"
                : errorCode == 3 ? "ADMOB_ERROR_NO_FILL"
                : errorCode == 666 ? "onAdLoad adData is null"
                : "ADMOB_ERROR_UNKNOWN";
        owner.onFailure(errorCode, reason);
    }

    @Override
    public void onAdImpression() {
        AdEventDispatcher.INSTANCE.postShow(owner.placement);
    }

    @Override
    public void onAdOpened() {
        AdEventDispatcher.INSTANCE.postClick(owner.placement);
    }
}
