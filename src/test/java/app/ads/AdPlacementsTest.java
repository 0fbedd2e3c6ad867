/*
 * Robolectric tests of ad placement. They cover turning remote ad-unit JSON into request objects,
 * preloading units into a cache and later showing them in a screen's container, and click
 * throttling by ad source. They also cover the family promotion dialog, the order of the pro row
 * around the ad, and Facebook placements that need an installed Facebook app. The tests build real
 * activities and poll with JobSupport.waitFor, because loads finish asynchronously on the main
 * looper.
 */
package app.ads;

import static app.ads.JobSupport.unit;
import static app.ads.JobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ad.admob.AdmobBannerAd;
import ad.binding.AdInfo;
import ad.binding.AdRequest;
import ad.binding.AdResource;
import ad.facebook.InterstitialRequest;
import ads.unit.AdUnitLoader;
import app.ads.family.FamilyAdLoader;
import app.launch.ViewIds;
import app.main.UiFlags;
import app.ads.family.FamilyAdData;
import app.ads.family.FamilyAdDialog;
import android.content.Intent;
import app.audio.util.RateGuide;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import android.widget.TextView;
import funny.effect.sounds.main.MainActivity;
import funny.effect.sounds.mysound.MySoundActivity;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;
import funny.effect.sounds.ringtone.RingtoneManagerActivity;
import funny.effect.sounds.widget.AdContainer;
import funny.effect.sounds.widget.ProAdContainer;
import inmix.voice.master.R;

@RunWith(RobolectricTestRunner.class)
public class AdPlacementsTest {

    @After
    public void tearDown() {
        // The ad caches, UI flags and paid state are shared across tests, so without this reset a
        // cached unit or a set flag from one test would change the outcome of the next.
        JobSupport.reset();
    }

    /**
     * This is a depth-first search that checks the root itself first, then each child in index
     * order, and returns the first match. For example, for a container holding a FrameLayout that
     * wraps an AdView, the AdView is found through the recursion into the FrameLayout. It returns
     * null when no view of the type exists.
     */
    private static <T extends View> T findIn(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findIn(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void adUnitConfigFromRemoteJsonBecomesOrderedRequests() {
        // The array holds five entries: an enabled AdMob banner with every number set, a disabled
        // banner, an enabled unit with no type, a banner with an unrecognised source, and an
        // enabled Facebook interstitial.
        String json = "[{\"unitId\":\"b1\",\"source\":\"am\",\"type\":\"banner\",\"enable\":true,"
                + "\"requestDelayed\":1500,\"showDelayed\":300,\"cacheDuration\":60000,\"extra\":\"top\"},"
                + "{\"unitId\":\"off\",\"source\":\"am\",\"type\":\"banner\",\"enable\":false},"
                + "{\"unitId\":\"notype\",\"source\":\"am\",\"enable\":true},"
                + "{\"unitId\":\"x\",\"source\":\"other\",\"type\":\"banner\",\"enable\":true},"
                + "{\"unitId\":\"i1\",\"source\":\"fb\",\"type\":\"interstitial\",\"enable\":true}]";
        List<AdRequest<?>> requests = AdUnitLoader.INSTANCE.requestAds(json, AdSize.BANNER,
                com.facebook.ads.AdSize.BANNER_HEIGHT_90, true);
        // Five entries give only three requests. The asserted types put b1 first, the fb
        // interstitial second and a FamilyAdLoader at index 2.
        assertEquals(3, requests.size());
        AdRequest<?> banner = requests.get(0);
        assertTrue(banner instanceof AdmobBannerAd);
        assertEquals("b1", banner.unitId);
        // Each JSON number lands on the field asserted: requestDelayed on delayMillis, showDelayed
        // on showDelayedMillis, cacheDuration on cacheTimeoutMillis, and extra on adPlacement.
        assertEquals(1500, banner.delayMillis);
        assertEquals(300, banner.showDelayedMillis);
        assertEquals(60000, banner.cacheTimeoutMillis);
        assertEquals("top", banner.adPlacement);
        assertTrue(requests.get(1) instanceof InterstitialRequest);
        // Missing numbers keep the request's own defaults (20 minutes of cache).
        assertEquals(1200000, requests.get(1).cacheTimeoutMillis);
        assertTrue(requests.get(2) instanceof FamilyAdLoader);
        // Text that is not a JSON array gives no unit at all.
        assertTrue(AdUnitLoader.INSTANCE.requestAds("{oops", AdSize.BANNER,
                com.facebook.ads.AdSize.BANNER_HEIGHT_90, false).isEmpty());
        // getUnitIds keeps only entries that carry a unitId, in array order. The middle entry,
        // which has just a source, is skipped, giving b1 then i1.
        assertEquals(List.of("b1", "i1"), AdUnitLoader.INSTANCE.getUnitIds(
                "[{\"unitId\":\"b1\"},{\"source\":\"am\"},{\"unitId\":\"i1\"}]"));
    }

    @Test
    public void nativePlacementIsPreloadedThenShownFromCacheInItsContainer() {
        // The ringtone manager screen hosts a ProAdContainer at ad_container, whose inner
        // container is the target for the cached native ad.
        RingtoneManagerActivity activity = Robolectric.buildActivity(RingtoneManagerActivity.class).setup().get();
        ProAdContainer pro = activity.findViewById(ViewIds.ad_container);
        String conf = unit("native-1", "am", "native");

        AdUnitLoader.INSTANCE.preloadAds(conf);
        waitFor(() -> AdResource.Companion.isValid("native-1"));
        // Preloading only fills the cache: the unit is valid, but no native ad view has been added
        // to the container yet.
        assertNull(findIn(pro.getAdContainer(), UnifiedNativeAdView.class));

        AdUnitLoader.INSTANCE.loadCachedAds(conf, pro.getAdContainer(), null);
        waitFor(() -> findIn(pro.getAdContainer(), UnifiedNativeAdView.class) != null);
        // Showing from the cache uses up the entry, so the same unit is no longer valid after it
        // is placed.
        assertFalse(AdResource.Companion.isValid("native-1"));
    }

    /**
     * This local wrapper lets assertNull be called unqualified, since it is not among the static
     * imports.
     */
    private static void assertNull(Object o) {
        org.junit.Assert.assertNull(o);
    }

    @Test
    public void interstitialPreloadedByTheMainLoadActionShowsFromCacheAndStopsPreloading() {
        String conf = unit("inter-1", "am", "interstitial");
        AdUnitLoader.INSTANCE.preloadAds(conf);
        waitFor(() -> AdResource.Companion.isValid("inter-1"));
        // hasValidUnit is true while the preloaded interstitial sits unused in the cache.
        assertTrue(AdUnitLoader.INSTANCE.hasValidUnit(conf));

        // As MainInterstitialShowAction does: no container, the interstitial shows itself.
        AdUnitLoader.INSTANCE.loadCachedAds(conf, null, null);

        // The show event reaches GlobalAdListener, which stops interstitial preloading.
        waitFor(() -> UiFlags.updateChecked);
        // Once the interstitial has been shown, this config no longer has a valid cached unit.
        assertFalse(AdUnitLoader.INSTANCE.hasValidUnit(conf));
    }

    @Test
    public void aClickedAdSourceIsThrottledForTheRestOfTheDay() {
        MySoundActivity activity = Robolectric.buildActivity(MySoundActivity.class).setup().get();
        AdContainer container = activity.findViewById(ViewIds.ad_container);
        // The screen's own banner, from the app's default unit.
        waitFor(() -> findIn(container, AdView.class) != null);
        // A single ACTION_DOWN at (5, 5) is reused for all three checks. Returning true from
        // onInterceptTouchEvent is how the container keeps touches from reaching a throttled ad.
        MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, 5, 5, 0);
        // Before any click, the container lets touches through to its banner.
        assertFalse(container.onInterceptTouchEvent(down));

        // The SDK reports a click on the banner as "opened".
        findIn(container, AdView.class).getAdListener().onAdOpened();

        // This is polled because the throttle only takes effect after the opened event has been
        // handled on the main looper.
        waitFor(() -> container.onInterceptTouchEvent(down));
        // Another source, or none, is not throttled.
        container.setTag(R.id.tag_ad_info, new AdInfo("f", "fb", "banner"));
        // With the tag_ad_info tag replaced by an fb source, the same touch passes again. This
        // shows that throttling follows the source recorded in that tag.
        assertFalse(container.onInterceptTouchEvent(down));
    }

    /** Once rated, a new intent on the main screen offers the app's family entry instead. */
    @Test
    public void mainOffersTheFamilyEntryWhoseActionOpensTheStoreListing() {
        // The finally block puts this back to false, so later tests start with the user not having
        // agreed to rate.
        RateGuide.setAgreeToRate(RateGuide.INSTANCE, true);
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            // The family dialog is raised by this new intent, not by the first setup.
            controller.newIntent(new Intent(Intent.ACTION_VIEW).setClass(controller.get(), MainActivity.class));
            FamilyAdDialog dialog = (FamilyAdDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(controller.get().getString(R.string.title_family_sample),
                    ((TextView) dialog.findViewById(R.id.ad_title)).getText().toString());

            dialog.findViewById(R.id.ad_action).performClick();
            assertFalse(dialog.isShowing());
            // The action click started an ACTION_VIEW intent on the store listing, whose URL and
            // tracking parameters are checked next.
            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            String url = store.getDataString();
            assertTrue(url, url.startsWith("https://play.google.com/store/apps/details?id=com.example.family.sample"));
            assertTrue(url, url.contains("utm_source=Family") && url.contains("utm_campaign=Popup"));

            // Close only dismisses.
            FamilyAdDialog again = new FamilyAdDialog(controller.get(), FamilyAdData.loadFamilyAd());
            again.show();
            again.findViewById(R.id.close).performClick();
            assertFalse(again.isShowing());
            // The close button starts no activity, so the next started activity is null.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            RateGuide.setAgreeToRate(RateGuide.INSTANCE, false);
        }
    }

    /** The "join pro" row sits above the ad by default and below it for a bottom gravity. */
    @Test
    public void proRowGoesBelowTheAdOnlyForABottomGravity() {
        MySoundActivity activity = Robolectric.buildActivity(MySoundActivity.class).setup().get();
        ProAdContainer top = new ProAdContainer(activity, Robolectric.buildAttributeSet().build());
        ProAdContainer bottom = new ProAdContainer(activity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.gravity, "bottom").build());
        // Without a gravity attribute the ad container is child 1, below the pro row. With gravity
        // bottom it is child 0, above the row.
        assertEquals(1, top.indexOfChild(top.getAdContainer()));
        assertEquals(0, bottom.indexOfChild(bottom.getAdContainer()));
    }

    @Test
    public void facebookPlacementsLoadOnlyWhereAFacebookAppIsInstalled() {
        RingtoneManagerActivity activity = Robolectric.buildActivity(RingtoneManagerActivity.class).setup().get();
        ViewGroup container = ((ProAdContainer) activity.findViewById(ViewIds.ad_container)).getAdContainer();

        AdUnitLoader.INSTANCE.preloadAds(unit("fb-native", "fb", "native"));
        // No Facebook app: the request fails and leaves the in-flight list, so a later load may retry.
        waitFor(() -> !AdRequest.cache.isCached("fb-native"));
        // The failed preload also leaves no valid cached resource for the unit.
        assertFalse(AdResource.Companion.isValid("fb-native"));

        android.content.pm.PackageInfo facebook = new android.content.pm.PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Registering a package named com.facebook.katana with the shadow package manager is what
        // lets the next fb load succeed.
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        // showAds loads the unit and places it straight into the container, without a preload
        // step.
        AdUnitLoader.INSTANCE.showAds(unit("fb-native", "fb", "native"), AdSize.BANNER,
                com.facebook.ads.AdSize.BANNER_HEIGHT_90, container, null, false);
        waitFor(() -> findIn(container, com.facebook.ads.NativeAdLayout.class) != null);
        // The container's tag_ad_info tag records the source of the ad it now shows.
        assertEquals("fb", ((AdInfo) container.getTag(R.id.tag_ad_info)).adSource);
    }
}
