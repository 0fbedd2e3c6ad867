package app.ads;

import static org.junit.Assert.fail;

import com.android.billingclient.api.TestPurchases;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import ad.binding.AdRequest;
import ad.binding.AdResource;
import app.billing.ui.BillingManager;
import app.billing.ui.QueryPurchasesFunction;
import app.main.UiFlags;

/** Shared helpers for the ads and billing tests. */
public final class JobSupport {
    private JobSupport() {
    }

    /** Runs the main looper (advancing the clock a little, so background delays pass) until done holds. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    /** One ad unit as the remote config gives it: [{unitId, source, type, enable:true}]. */
    public static String unit(String unitId, String source, String type) {
        return "[{\"unitId\":\"" + unitId + "\",\"source\":\"" + source + "\",\"type\":\"" + type
                + "\",\"enable\":true,\"requestDelayed\":0,\"showDelayed\":0}]";
    }

    /** Clears the ad caches, the UI flags and the paid answer, and puts the pro check back to free. */
    public static void reset() {
        AdResource.Companion.clear();
        AdRequest.cache.clear();
        UiFlags.updateChecked = false;
        UiFlags.recommendShown = false;
        UiFlags.adShown = false;
        TestPurchases.setPaid(false);
        new QueryPurchasesFunction(BillingManager.INSTANCE).invoke();
    }
}
