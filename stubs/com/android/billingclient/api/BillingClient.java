// Stand-in for Play Billing's BillingClient: connects at once and answers as for a user who has bought nothing.
// Item details are made from the requested sku ids; a purchase flow always ends as USER_CANCELED.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class BillingClient {
    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /**
     * TEST HOOK ONLY. The purchases queryPurchases answers; empty by default, so the user is unpaid.
     * Only code placed among the tests (in this package) may write it; the app's code must never do so.
     * A purchase whose JSON has "autoRenewing" counts as a subscription ("subs"), any other as "inapp".
     */
    static final List<Purchase> testPurchases = new CopyOnWriteArrayList<>();

    private static final int DISCONNECTED = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;
    private static final int CLOSED = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    /**
     * Only CONNECTING, CONNECTED and CLOSED are ever stored after creation, so
     * onBillingServiceDisconnected is never called here, while the real client calls it when its
     * link to the Play Store service is lost.
     */
    private volatile int state = DISCONNECTED;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return state == CONNECTED;
    }

    public void startConnection(BillingClientStateListener listener) {
        if (state == CONNECTED) {
            mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
            return;
        }
        if (state == CLOSED) {
            mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.DEVELOPER_ERROR,
                    "Client was already closed and can't be reused. Please create another instance.")));
            return;
        }
        state = CONNECTING;
        // Setup succeeds on the next main-looper turn without reaching any service; the real
        // client binds to the Play Store's billing service and can answer BILLING_UNAVAILABLE.
        mainHandler.post(() -> {
            // A second startConnection made while connecting is answered too, once connected.
            if (state == CONNECTING || state == CONNECTED) {
                state = CONNECTED;
                listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    public void endConnection() {
        state = CLOSED;
    }

    /** Answers one SkuDetails per requested id, priced "$1.99", with a title made from the id. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        BillingResult error = null;
        if (!isReady()) {
            error = result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected.");
        } else if (params.getSkuType() == null || params.getSkuType().isEmpty()) {
            error = result(BillingResponseCode.DEVELOPER_ERROR, "SKU type can't be empty.");
        } else if (params.getSkusList() == null) {
            error = result(BillingResponseCode.DEVELOPER_ERROR, "SKU list can't be null.");
        }
        if (error != null) {
            BillingResult failure = error;
            mainHandler.post(() -> listener.onSkuDetailsResponse(failure, null));
            return;
        }
        // Every requested id gets details, so no id is left out of the answer, whereas the real
        // client leaves out ids it does not know.
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.getSkusList()) {
                details.add(new SkuDetails(detailsJson(sku, params.getSkuType())));
            }
        } catch (JSONException e) {
            mainHandler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.ERROR, e.getMessage()), null));
            return;
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    /** The flow "launches" (OK), and the purchase then ends as USER_CANCELED with no purchases. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The activity is ignored and no purchase screen is opened, whereas the real client starts
        // Play's purchase UI from it.
        BillingResult launch;
        if (!isReady()) {
            launch = result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected.");
        } else if (params.getSku() == null || params.getSku().isEmpty()) {
            launch = result(BillingResponseCode.DEVELOPER_ERROR, "Please fix the input params. SKU can't be null.");
        } else if (params.getSkuType() == null || params.getSkuType().isEmpty()) {
            launch = result(BillingResponseCode.DEVELOPER_ERROR, "Please fix the input params. SkuType can't be null.");
        } else {
            launch = result(BillingResponseCode.OK, "");
        }
        BillingResult update = launch.getResponseCode() == BillingResponseCode.OK
                ? result(BillingResponseCode.USER_CANCELED, "User canceled.")
                : launch;
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(update, null));
        return launch;
    }

    /**
     * Answers at once from testPurchases, filtered by type, in place of the purchases the Play
     * Store has cached for the user.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!isReady()) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected."), null);
        }
        if (skuType == null || skuType.isEmpty()) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.DEVELOPER_ERROR, "Please provide a valid SKU type."), null);
        }
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : testPurchases) {
            boolean subscription;
            try {
                subscription = new JSONObject(purchase.getOriginalJson()).has("autoRenewing");
            } catch (JSONException e) {
                subscription = false;
            }
            if (skuType.equals(subscription ? SkuType.SUBS : SkuType.INAPP)) {
                purchases.add(purchase);
            }
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), purchases);
    }

    /**
     * Nothing is recorded, so a purchase in testPurchases keeps whatever acknowledged flag its
     * JSON has; the real client sends the acknowledgement to Google Play.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult answer;
        if (!isReady()) {
            answer = result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected.");
        } else if (params.getPurchaseToken() == null || params.getPurchaseToken().isEmpty()) {
            answer = result(BillingResponseCode.DEVELOPER_ERROR, "Please provide a valid purchase token.");
        } else {
            answer = result(BillingResponseCode.OK, "");
        }
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static String detailsJson(String sku, String type) throws JSONException {
        String title = titleFromId(sku);
        JSONObject json = new JSONObject();
        json.put("productId", sku);
        json.put("type", type);
        json.put("price", "$1.99");
        json.put("price_amount_micros", 1990000L);
        json.put("price_currency_code", "USD");
        json.put("title", title);
        json.put("description", title);
        if (SkuType.SUBS.equals(type)) {
            json.put("subscriptionPeriod", periodFromId(sku));
        }
        return json.toString();
    }

    /** "pro_one_month" gives "Pro One Month". */
    private static String titleFromId(String sku) {
        StringBuilder title = new StringBuilder();
        for (String word : sku.split("[_.\\-\\s]+")) {
            if (word.isEmpty()) {
                continue;
            }
            if (title.length() > 0) {
                title.append(' ');
            }
            title.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return title.length() > 0 ? title.toString() : sku;
    }

    /** ISO 8601 period named by the id: week, year/annual, six/6 or three/3 months (quarter), else one month. */
    private static String periodFromId(String sku) {
        String id = sku.toLowerCase(Locale.ROOT);
        if (id.contains("week")) {
            return "P1W";
        }
        if (id.contains("year") || id.contains("annual")) {
            return "P1Y";
        }
        if (id.contains("half") || (id.contains("month") && (id.contains("six") || id.contains("6")))) {
            return "P6M";
        }
        if (id.contains("quarter") || (id.contains("month") && (id.contains("three") || id.contains("3")))) {
            return "P3M";
        }
        return "P1M";
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            // The context is only checked and stored; unlike the real client, nothing here uses it
            // to bind to a billing service.
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
            }
            return new BillingClient(context, listener);
        }
    }
}
