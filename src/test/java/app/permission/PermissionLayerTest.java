/*
 * Robolectric tests for three app.permission helpers. PreferenceDelegate stores values in
 * SharedPreferences and in SharedPrefsCache. ConditionalTouchListener holds back taps until its
 * condition holds. AppUtils.getStoreUrl builds Play Store links.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static funny.effect.sounds.TestKit.tap;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlin.reflect.KProperty;

@RunWith(RobolectricTestRunner.class)
public class PermissionLayerTest {

    @Test
    public void preferenceWrittenThroughTheDelegateIsReadBack() {
        Context app = RuntimeEnvironment.getApplication();
        // The property reference supplies only a name, and that name becomes the preference key,
        // as the later reads with "isAgreeToRate" show.
        KProperty<?> agreed = new MutablePropertyReference0Impl(Object.class, "isAgreeToRate", "", 0);
        PreferenceDelegate<Boolean> delegate = new PreferenceDelegate<>(false, null, 2);
        // Before any write, the delegate returns its default.
        assertEquals(false, delegate.getValue(agreed));

        delegate.setValue(null, agreed, true);
        assertEquals(true, delegate.getValue(agreed));
        // With a null prefix the value lands under the package name, both in the cache and in the
        // real preferences file checked next.
        assertEquals(true, SharedPrefsCache.get(app.getPackageName(), "isAgreeToRate", false));
        assertTrue(app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getBoolean("isAgreeToRate", false));

        // A delegate given its own prefix keeps its values under that prefix.
        new PreferenceDelegate<>(false, "custom", 0).setValue(null, agreed, true);
        // The value is found under the "custom" prefix rather than under the package name.
        assertEquals(true, SharedPrefsCache.get("custom", "isAgreeToRate", false));
    }

    @Test
    public void touchGateStopsTapsUntilTheConditionHolds() {
        // Gated buttons sit in scrolling containers (pager, list), where a tap's click is posted.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ScrollView page = new ScrollView(activity);
        View button = new View(activity);
        // The button sits inside a scrolling parent so the tap behaves as it does in the app's
        // pagers and lists.
        page.addView(button, 100, 100);
        activity.setContentView(page);
        List<String> seen = new ArrayList<>();
        button.setOnClickListener(v -> seen.add("click"));
        boolean[] unlocked = {false};
        // The gate consults isConditionMet on each tap and calls onConditionUnmet instead of
        // letting a blocked tap through.
        new ConditionalTouchListener<>(button, new ConditionalTouchListener.TouchConditionCallback<View>() {
            @Override public boolean isConditionMet(View v) { return unlocked[0]; }
            @Override public void onConditionUnmet(View v) { seen.add("unlock offered"); }
        });

        // While locked, the tap is stopped and only the unlock offer is recorded.
        tap(button);
        unlocked[0] = true;
        tap(button);
        // The click from the second tap is posted, so the looper must run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // The order proves the first tap produced no click and the second produced one.
        assertEquals(List.of("unlock offered", "click"), seen);
    }

    @Test
    public void storeLinksKeepTheGivenPackageAndReferrer() {
        String own = RuntimeEnvironment.getApplication().getPackageName();
        // A null package falls back to the app's own, and the source and campaign become the
        // referrer.
        assertEquals("https://play.google.com/store/apps/details?id=" + own + "&referrer=utm_source=App&utm_campaign=UserShare",
                AppUtils.getStoreUrl(null, "App", "UserShare", 1));
        // For another package the link carries no referrer, so the source passed here does not
        // appear.
        assertEquals("https://play.google.com/store/apps/details?id=other.app",
                AppUtils.getStoreUrl("other.app", "ignored", null, 6));
    }
}
