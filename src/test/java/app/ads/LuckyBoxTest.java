/*
 * Robolectric tests of the lucky box flow. Tapping the box on the main screen starts
 * LuckyActivity, whose sparkles animation and happy or sad ending are then checked. The ending
 * depends on whether a lucky ad comes in: one test waits for the app's own unit, and the other
 * swaps LuckyIconView.adController for a callback that reports itself inactive.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ads.unit.AdUnitLoader;
import app.lucky.anim.ClickCallback;
import app.main.UiFlags;
import funny.effect.sounds.main.MainActivity;
import funny.library.lucky.LuckyActivity;
import funny.library.lucky.LuckyIconView;
import inmix.voice.master.R;

@RunWith(RobolectricTestRunner.class)
public class LuckyBoxTest {

    @After
    public void tearDown() {
        // The no-ad test installs its own static controller, so clearing it here keeps that
        // callback from reaching later tests.
        LuckyIconView.adController = null;
        JobSupport.reset();
    }

    /** Taps the toolbar lucky box on the main screen and starts the lucky screen it asks for. */
    private static LuckyActivity openFromMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View box = main.findViewById(R.id.lucky_view);
        assertTrue(box.isShown());
        box.performClick();
        // Besides starting the lucky screen, the tap sets the recommendShown flag.
        assertTrue(UiFlags.recommendShown);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LuckyActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is fed into a new controller, so LuckyActivity is built from exactly
        // what the main screen asked for.
        ActivityController<LuckyActivity> lucky = Robolectric.buildActivity(LuckyActivity.class, next).setup();
        return lucky.get();
    }

    /** Starting the sparkles again replaces the running animator. */
    @Test
    public void restartedSparklesStopTheirEarlierAnimator() {
        app.ui.animation.AnimatedElementsDrawable<?> sparkles = openFromMain().sparkles;
        sparkles.startAnimation(-1L);
        android.animation.ValueAnimator first = sparkles.animator;
        sparkles.startAnimation(-1L);
        assertFalse(first.isRunning());
        assertTrue(sparkles.animator.isRunning());
    }

    /** The app's lucky unit is requested as the box flies in, so the box opens happy and shows the ad. */
    @Test
    public void withTheAppsLuckyUnitTheBoxEndsHappyAndShowsTheAd() {
        LuckyActivity lucky = openFromMain();
        // ready starts out false and becomes true once the box has settled on an ending.
        assertFalse(lucky.ready);
        JobSupport.waitFor(() -> lucky.ready);
        assertEquals(View.VISIBLE, lucky.findViewById(R.id.lucky_box_happy).getVisibility());
        assertEquals(View.GONE, lucky.findViewById(R.id.lucky_box_sad).getVisibility());
        // The interstitial's show event reaches GlobalAdListener.
        JobSupport.waitFor(() -> UiFlags.updateChecked && lucky.isFinishing());
        assertFalse(AdUnitLoader.INSTANCE.hasValidUnit(LuckyAdCallback.luckyAdKey));
    }

    @Test
    public void withNoLuckyAdTheBoxEndsSad() {
        LuckyActivity lucky = openFromMain();
        LuckyIconView.adController = new ClickCallback() {
            @Override public boolean isActive() { return false; }
            @Override public void onShow() { }
            @Override public void onConfirm() { }
            @Override public void onDismiss() { }
        };
        // Advancing the main looper by 6100 ms lets the screen settle without an ad, and it ends
        // on the sad box.
        ShadowLooper.idleMainLooper(6100, TimeUnit.MILLISECONDS);
        assertTrue(lucky.ready);
        assertEquals(View.VISIBLE, lucky.findViewById(R.id.lucky_box_sad).getVisibility());
        assertEquals(View.GONE, lucky.findViewById(R.id.lucky_box_happy).getVisibility());
    }
}
