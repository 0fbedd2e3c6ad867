/*
 * Starts the purchase flow for one sku when invoked. It finds the cached SkuDetails for that sku
 * in BillingManager.skuDetailsCache, adds the lifecycle observer to the activity, launches the
 * billing flow and stores the listener as BillingManager.purchasesUpdatedListener. It returns
 * Boolean true only when the launch result has code 0. An sku that is not in the cache returns
 * false without touching the client, so the cache must be filled before this is invoked.
 */
package app.billing.ui;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import androidx.lifecycle.LifecycleObserver;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BuyIntentLauncher extends Lambda implements Function0 {

    public final String sku;

    public final androidx.fragment.app.FragmentActivity activity;

    public final PurchasesUpdatedListener listener;

    public BuyIntentLauncher(String sku, androidx.fragment.app.FragmentActivity activity, PurchasesUpdatedListener listener) {
        super(0);
        this.sku = sku;
        this.activity = activity;
        this.listener = listener;
    }

    @Override public Object invoke() {
        SkuDetails skuDetails = null;
        Iterator<SkuDetails> iterator = BillingManager.skuDetailsCache.iterator();
        // Linear search in which the first entry whose sku equals this.sku wins; later duplicates
        // are ignored.
        while (true) {
            if (iterator.hasNext()) {
                SkuDetails details = iterator.next();
                if (Intrinsics.areEqual(details.getSku(), sku)) {
                    skuDetails = details;
                    break;
                }
            } else
                break;
        }
        boolean success;
        if (skuDetails != null) {
            activity.getLifecycle().addObserver((LifecycleObserver) BillingManager.lifecycleObserver.getValue());
            BillingClient client = BillingManager.billingClient;
            // Only the sku details are set on the flow params.
            BillingResult result = client.launchBillingFlow(activity,
                    BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
            // The listener is stored after launchBillingFlow returns, whatever the result code.
            BillingManager.purchasesUpdatedListener = listener;
            success = result.getResponseCode() == 0;
        } else {
            success = false;
        }
        return success;
    }
}
