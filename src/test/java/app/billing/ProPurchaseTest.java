/*
 * Robolectric tests of the pro purchase path. They show IapActivity's list of purchase cards, buy
 * attempts with and without a Play Store package installed, and MainActivity's free and pro
 * states. TestPurchases.setPaid fills the billing client's purchase list, so the same app code
 * sees a paid user. openPurchaseScreen opens the screen and waits with JobSupport.waitFor until
 * the list has items and child views, and tearDown resets JobSupport after each test. adActionsRun
 * reports whether the idle gate ran an action at once.
 */
package app.billing;

import static app.ads.JobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.TestPurchases;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.ads.JobSupport;
import app.audio.util.RingtoneExtensionsKt;
import kotlin.Unit;
import app.billing.ui.BillingManager;
import app.billing.ui.ViewIdResources;
import funny.effect.sounds.main.MainActivity;
import funny.library.iap.IapActivity;
import inmix.voice.master.R;

@RunWith(RobolectricTestRunner.class)
public class ProPurchaseTest {

    @After
    public void tearDown() {
        // Runs after every test, so the next test starts from JobSupport's reset state.
        JobSupport.reset();
    }

    private static IapActivity openPurchaseScreen(Intent intent) {
        ActivityController<IapActivity> controller = Robolectric.buildActivity(IapActivity.class, intent).setup();
        IapActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The list fills after setup returns, so the helper waits for an adapter with items and at
        // least one laid-out child before any test reads the cards.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return activity;
    }

    private static Intent purchaseIntent() {
        // The "source" extra tells the purchase screen where it was opened from.
        return new Intent(RuntimeEnvironment.getApplication(), IapActivity.class).putExtra("source", "Main");
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each child must hold a TextView with the given id, or the cast or lookup fails.
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    @Test
    public void purchaseScreenListsTheSkusAsCards() {
        IapActivity activity = openPurchaseScreen(purchaseIntent());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A raw 2000 as a measure spec carries no mode bits, so it is an UNSPECIFIED spec of size
        // 2000. Layout then places the children so they can be read.
        list.measure(2000, 1000);
        list.layout(0, 0, 2000, 1000);
        // Three products are listed: lifetime, one month and one year.
        assertEquals(3, list.getAdapter().getItemCount());
        List<String> titles = texts(list, ViewIdResources.title);
        assertTrue(titles.contains(activity.getString(R.string.lifelong)));
        assertTrue(titles.contains(activity.getString(R.string.one_month)));
        assertTrue(titles.contains(activity.getString(R.string.one_year)));
        // The first card's price is the first product's price text.
        assertEquals("$1.99", texts(list, ViewIdResources.price).get(0));
        assertFalse(BillingManager.isUserPro());
    }

    @Test
    public void aBuyAttemptEndsUnpaidAndTheAppStaysFree() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Installing a package under the store's name makes the Play Store look present, so the
        // buy flow starts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        IapActivity activity = openPurchaseScreen(purchaseIntent());
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        list.getChildAt(0).performClick();
        // The buy flow has started once the activity holds a purchase and is the registered
        // purchases listener.
        waitFor(() -> activity.purchase != null && BillingManager.purchasesUpdatedListener == activity);
        JobSupport.waitFor(() -> true);

        assertFalse(BillingManager.isUserPro());
        // A missing result intent counts as not "Success", as does any other result value.
        assertNotEquals("Success", shadowOf(activity).getResultIntent() == null ? null
                : shadowOf(activity).getResultIntent().getStringExtra("key_result"));
        // An unpaid attempt leaves the purchase screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutThePlayStoreABuyAttemptOnlyShowsAFailure() {
        IapActivity activity = openPurchaseScreen(purchaseIntent());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.getChildAt(0).performClick();
        // Without the store package, the click only produces the failure toast.
        assertEquals(activity.getString(R.string.operation_failure), ShadowToast.getTextOfLatestToast());
        // No buy flow was started.
        assertNotEquals(activity, BillingManager.purchasesUpdatedListener);
        assertFalse(BillingManager.isUserPro());
    }

    @Test
    public void theMainScreenStaysInItsFreeState() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JobSupport.waitFor(() -> true);
        assertFalse(BillingManager.isUserPro());
        // In the free state the lucky view and the pro icon are both shown, and app_name carries
        // no TRUE tag.
        assertTrue(main.findViewById(R.id.lucky_view).isShown());
        assertNotEquals(Boolean.TRUE, main.findViewById(R.id.app_name).getTag());
        assertTrue(main.findViewById(R.id.pro_view).isShown());
        // For a free user the gated action runs immediately, so the count is 1.
        assertEquals(1, adActionsRun());
    }

    /** Runs an ad action through the gate the ad placements go through; counts whether it ran. */
    private static int adActionsRun() {
        int[] ran = {0};
        // The false flag runs the action at once unless the gate suppresses it, so the result is 1
        // or 0.
        RingtoneExtensionsKt.runWhenIdle(false, () -> {
            ran[0]++;
            return Unit.INSTANCE;
        });
        return ran[0];
    }

    @Test
    public void aPaidAnswerSwitchesTheSameCodeToPro() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View lucky = main.findViewById(R.id.lucky_view);
        // Set before the purchase screen opens, so its purchase query returns the paid purchase.
        TestPurchases.setPaid(true);

        // The pro icon opens the purchase screen, which asks the billing client for the purchases.
        main.findViewById(R.id.pro_view).performClick();
        // The intent the pro icon started is reused to open the screen, so it carries
        // MainActivity's extras.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(IapActivity.class.getName(), next.getComponent().getClassName());
        IapActivity iap = openPurchaseScreen(next);

        // Loading the purchase screen with the paid purchase is what switches the app to pro.
        assertTrue(BillingManager.isUserPro());
        // The main screen updates asynchronously, marking pro by tagging app_name with TRUE.
        waitFor(() -> Boolean.TRUE.equals(main.findViewById(R.id.app_name).getTag()));
        assertEquals(View.GONE, lucky.getVisibility());
        // The same gate that ran the action for a free user skips it for a pro user.
        assertEquals(0, adActionsRun());
        // For a pro user the screen lists the purchase history in place of the cards.
        RecyclerView list = iap.findViewById(R.id.recycler_view);
        // The history row shows the orderId from TestPurchases' purchase JSON.
        assertEquals("ID: GPA.1", ((TextView) list.getChildAt(0).findViewById(ViewIdResources.purchase_id)).getText().toString());
    }
}
