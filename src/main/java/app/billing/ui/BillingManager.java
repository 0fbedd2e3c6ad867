package app.billing.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import app.base.BaseAppKt;
import app.permission.HandlerHelper;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The pro check and the billing client behind it. Only purchases that the billing client reports
 * make the user pro.
 */
public final class BillingManager {

    public static final BillingManager INSTANCE = new BillingManager();

    public static boolean initialized;

    private static boolean userPro;

    /** The running buy flow's listener; purchase updates are handed to it. */
    public static PurchasesUpdatedListener purchasesUpdatedListener;

    public static final Collection<SkuDetails> skuDetailsCache = new LinkedHashSet<>();

    private static final List<Object[]> iapListeners = new ArrayList<>();

    public static final BillingClient billingClient = BillingClient.newBuilder(BaseAppKt.getAppContext())
            .setListener((result, purchases) -> {
                PurchasesUpdatedListener listener = purchasesUpdatedListener;
                if (listener != null) {
                    listener.onPurchasesUpdated(result, purchases);
                }
                if (purchases != null) {
                    INSTANCE.handlePurchases(result, purchases);
                }
            })
            .enablePendingPurchases()
            .build();

    /** Added to the buying activity: the buy flow's listener goes when that activity ends. */
    public static final Lazy lifecycleObserver = LazyKt.lazy(() -> (LifecycleEventObserver) (owner, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            purchasesUpdatedListener = null;
        }
    });

    public static boolean isUserPro() {
        return userPro;
    }

    public List<Purchase> queryPurchases(BillingClient client, String type) {
        return client.queryPurchases(type).getPurchasesList();
    }

    /** The user is pro while a purchased (not pending) item is reported; listeners hear of the change to pro. */
    public void handlePurchases(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        boolean pro = false;
        for (Purchase purchase : purchases) {
            pro |= purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
        }
        boolean becamePro = pro && !userPro;
        userPro = pro;
        if (becamePro) {
            HandlerHelper.postRunnable(() -> {
                for (Object[] entry : new ArrayList<>(iapListeners)) {
                    ((Function0<?>) entry[1]).invoke();
                }
            });
        }
    }

    /** Runs listener each time the user becomes pro, until owner is destroyed. */
    public static void addIapListener(LifecycleOwner owner, Function0<Unit> listener) {
        Object[] entry = {owner, listener};
        iapListeners.add(entry);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                iapListeners.remove(entry);
            }
        });
    }
}
