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
        LuckyIconView.adController = null;
        JobSupport.reset();
    }

    /** Taps the toolbar lucky box on the main screen and starts the lucky screen it asks for. */
    private static LuckyActivity openFromMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View box = main.findViewById(R.id.lucky_view);
        assertTrue(box.isShown());
        box.performClick();
        assertTrue(UiFlags.recommendShown);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LuckyActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<LuckyActivity> lucky = Robolectric.buildActivity(LuckyActivity.class, next).setup();
        return lucky.get();
    }

    @Test
    public void theBoxShakesAndWithNoLuckyAdEndsSad() {
        LuckyActivity lucky = openFromMain();
        assertFalse(lucky.ready);
        ShadowLooper.idleMainLooper(6100, TimeUnit.MILLISECONDS);
        assertTrue(lucky.ready);
        assertEquals(View.VISIBLE, lucky.findViewById(R.id.lucky_box_sad).getVisibility());
        assertEquals(View.GONE, lucky.findViewById(R.id.lucky_box_happy).getVisibility());
    }

    @Test
    public void anActiveLuckyAdEndsHappyAndShowsTheAd() {
        LuckyActivity lucky = openFromMain();
        int[] shown = {0};
        LuckyIconView.adController = new ClickCallback() {
            @Override public boolean isActive() { return true; }
            @Override public void onShow() { shown[0]++; }
            @Override public void onConfirm() { }
            @Override public void onDismiss() { }
        };
        ShadowLooper.idleMainLooper(6100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, lucky.findViewById(R.id.lucky_box_happy).getVisibility());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(shown[0] >= 1);
        assertTrue(lucky.isFinishing());
    }
}
