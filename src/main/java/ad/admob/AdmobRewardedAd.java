package ad.admob;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import funny.library.ad.admob.AdmobRewardedAdView;

import g.b.k.t;

import h.f.b.a.a.z.b;
import h.f.b.a.a.z.d;
import h.f.b.a.f.a.tg;
import h.f.b.a.f.a.wg;
import h.f.b.a.f.a.yb2;
import h.f.b.a.f.a.ze2;

import ad.binding.AdInfo;
import ad.binding.AdRequest;

import app.base.BaseAppKt;

final public class AdmobRewardedAd extends AdRequest<b> {

    public final d adListener = new d() {

        // Succeeds only while rewardedAd is set. After a failure has cleared it, this reports 666.
        @Override public void b() {
            b ad = rewardedAd;
            if (ad != null) {
                onSuccess(ad);
            } else {
                a(666);
            }
        }

        @Override public void a(int errorCode) {
            String reason = errorCode == 0 ? "ADMOB_ERROR_INTERNAL_ERROR"
                    : errorCode == 1 ? "ADMOB_ERROR_INVALID_REQUEST"
                    : errorCode == 2 ? "ADMOB_ERROR_NETWORK_ERROR"
                    : errorCode == 3 ? "ADMOB_ERROR_NO_FILL"
                    : errorCode == 666 ? "onAdLoad adData is null"
                    : "ADMOB_ERROR_UNKNOWN";
            onFailure(errorCode, reason);
            // Cleared after reporting, so a later b() call reports 666 instead of passing this ad
            // on.
            rewardedAd = null;
        }
    };

    public b rewardedAd;

    @NonNull
    public final AdInfo placement;

    public AdmobRewardedAd(@NonNull String code) {
        super(code, AdmobRewardedAdView.class);
        this.placement = new AdInfo(code, "am", "rewards");
    }

    @NonNull
    @Override
    public AdInfo getAdInfo() {
        return placement;
    }

    @Override
    public boolean shouldDelay() {
        return true;
    }

    @Override
    public void request(@NonNull String unitId) {
        d adListener = this.adListener;

        // Each request creates a new ad and replaces rewardedAd.
        this.rewardedAd = new b(BaseAppKt.getAppContext(), unitId);

        h.f.b.a.a.d.a builder = new h.f.b.a.a.d.a();
        // Test devices must be in the builder before builder.a() runs below.
        AdmobTestIds.addTestDevices(builder);

        try {
            b requestAd = this.rewardedAd;
            if (requestAd != null) {
                h.f.b.a.a.d adRequest = builder.a();
                tg rewardedAdImpl = requestAd.a;
                ze2 requestData = adRequest.a;
                try {
                    rewardedAdImpl.a.d2(yb2.a(rewardedAdImpl.b, requestData), new wg(adListener));
                } catch (RemoteException e) {
                    t.V4("#007 Could not call remote method.", e);
                }
            }
        } catch (Exception e) {
            // Any other exception is reported as failure 666.
            adListener.a(666);
        }
    }
}
