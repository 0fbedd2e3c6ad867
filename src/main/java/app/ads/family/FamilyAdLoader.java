/*
 * Serves the family ad through the AdRequest flow. request ignores the ad id passed in and builds
 * the ad with FamilyAdData.loadFamilyAd. It reports the ad via onSuccess, or calls onFailure with
 * code 666 when no ad qualifies.
 */
package app.ads.family;

import ad.binding.AdInfo;
import ad.binding.AdRequest;
import app.base.BaseAppKt;

import funny.library.ad.family.FamilyAdView;

public final class FamilyAdLoader extends AdRequest<FamilyAdData> {
    public final AdInfo config;

    public FamilyAdLoader() {
        super(BaseAppKt.getAppContext().getPackageName(), FamilyAdView.class);
        this.config = new AdInfo(unitId, "family", "native");
    }

    @Override // ad.binding.AdRequest
    public AdInfo getAdInfo() {
        return config;
    }

    @Override // ad.binding.AdRequest
    public void request(String adId) {
        FamilyAdData familyAdData = FamilyAdData.loadFamilyAd();

        if (familyAdData != null) {
            onSuccess(familyAdData);
        } else {
            onFailure(666, "onAdLoad adData is null");
        }
    }
}
