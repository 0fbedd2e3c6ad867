/*
 * Robolectric tests of the rewarded unlock gate on the ringtone manager's contacts row. A
 * RewardsAdController is bound to the row by a ConditionalTouchListener. A tap passes when an
 * unlock time within the last day is stored, when the user is pro, or when the unit id is blank. A
 * locked tap shows an UnlockLimitDialog, and watching the rewarded ad or accepting the lucky
 * prompt records an unlock and runs the callback. The unlock time and lucky count live in the
 * rewards_file preferences under keys made from the placement name.
 */
package app.ads;

import static app.ads.JobSupport.waitFor;
import static funny.effect.sounds.TestKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.TestPurchases;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import app.ads.unlock.RewardsAdController;
import app.ads.unlock.UnlockLimitDialog;
import app.billing.ui.BillingManager;
import app.billing.ui.QueryPurchasesFunction;
import app.launch.ViewIds;
import app.permission.AppUtils;
import app.permission.ConditionalTouchListener;
import app.permission.SharedPrefsCache;
import funny.effect.sounds.ringtone.RingtoneManagerActivity;
import funny.library.iap.IapActivity;
import inmix.voice.master.R;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class RewardedUnlockTest {
    private static final String PLACEMENT = "ringtoneManager";
    /**
     * Counts how many times the gate's unlock callback has run. Each test expects it to reach at
     * most one.
     */
    private final AtomicInteger unlocked = new AtomicInteger();

    @After
    public void tearDown() {
        // The keys are the placement name plus a suffix, so these two writes reset exactly the
        // values the tests change.
        SharedPrefsCache.put("rewards_file", PLACEMENT + "UnlockTime", 0L);
        SharedPrefsCache.put("rewards_file", PLACEMENT + "ShowLuckyTimes", 0);
        JobSupport.reset();
    }

    /** The premium contacts row of the ringtone manager, gated as the app gates it, by a rewarded unit. */
    private RewardsAdController<TextView> gate(RingtoneManagerActivity activity, TextView row) {
        RewardsAdController<TextView> controller = new RewardsAdController<>(activity, "rewarded-1", PLACEMENT,
                () -> {
                    unlocked.incrementAndGet();
                    return Unit.INSTANCE;
                });
        // Constructing the listener is all that binds the row to the controller; the object itself
        // is not kept.
        new ConditionalTouchListener<>(row, controller);
        return controller;
    }

    private static RingtoneManagerActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
        return Robolectric.buildActivity(RingtoneManagerActivity.class).setup().get();
    }

    @Test
    public void watchingTheRewardedAdUnlocksTheRowForADay() {
        RingtoneManagerActivity activity = start();
        TextView row = activity.findViewById(ViewIds.contacts_ringtone);
        RewardsAdController<TextView> controller = gate(activity, row);
        assertFalse(controller.isUnlockValid());

        tap(row);
        UnlockLimitDialog dialog = (UnlockLimitDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Choosing unlock starts the rewarded ad, and the callback runs later, hence the waitFor.
        dialog.findViewById(R.id.unlock).performClick();

        waitFor(() -> unlocked.get() == 1);
        assertTrue(controller.isUnlockValid());
        // Watched, not lucky: the lucky count is untouched and no lucky prompt is up.
        assertEquals(0, controller.getLuckyTimes());
        // The last dialog is the dismissed progress dialog, not a lucky or retry prompt.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unlockWindowLastsADayAndPassesForProOrWithoutARewardedUnit() {
        RingtoneManagerActivity activity = start();
        RewardsAdController<TextView> controller = gate(activity, activity.findViewById(ViewIds.contacts_ringtone));
        long now = AppUtils.currentTimeMillis();
        // Unlock times of 23 and 25 hours ago sit on either side of the one-day window: 23 hours
        // is still valid and 25 hours has expired.
        SharedPrefsCache.put("rewards_file", PLACEMENT + "UnlockTime", now - 23 * 3600_000L);
        assertTrue(controller.isUnlockValid());
        SharedPrefsCache.put("rewards_file", PLACEMENT + "UnlockTime", now - 25 * 3600_000L);
        assertFalse(controller.isUnlockValid());
        // A controller with a blank unit id and a null callback counts as unlocked straight away.
        assertTrue(new RewardsAdController<TextView>(activity, " ", PLACEMENT, null).isUnlockValid());

        // The paid flag is set, then the purchase query is rerun so that the pro state is
        // refreshed. The expired unlock then passes.
        TestPurchases.setPaid(true);
        new QueryPurchasesFunction(BillingManager.INSTANCE).invoke();
        assertTrue(controller.isUnlockValid());
    }

    @Test
    public void luckyUnlockCountsUpAndPastTheQuotaThePurchasePageOpens() {
        RingtoneManagerActivity activity = start();
        TextView row = activity.findViewById(ViewIds.contacts_ringtone);
        RewardsAdController<TextView> controller = gate(activity, row);
        // getValue hands back the controller's unlock dialog without a tap on the row.
        UnlockLimitDialog dialog = (UnlockLimitDialog) controller.unlockDialog.getValue();

        // The lucky prompt (shown when no rewarded ad can be shown) grants the unlock.
        UnlockLimitDialog.showLuckyDialog(dialog);
        AlertDialog lucky = (AlertDialog) ShadowDialog.getLatestDialog();
        lucky.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> unlocked.get() == 1);
        // The lucky route raises the lucky count to 1, whereas a watched ad leaves it at 0.
        assertEquals(1, controller.getLuckyTimes());
        assertTrue(controller.isUnlockValid());

        // At the default quota of two lucky unlocks, a locked tap opens the purchase page instead.
        SharedPrefsCache.put("rewards_file", PLACEMENT + "UnlockTime", 0L);
        // With the unlock cleared and the count at 2, a locked tap opens IapActivity, with the
        // screen's class name as the source extra.
        SharedPrefsCache.put("rewards_file", PLACEMENT + "ShowLuckyTimes", 2);
        tap(row);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IapActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("RingtoneManagerActivity", next.getStringExtra("source"));
    }
}
