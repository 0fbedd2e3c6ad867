package app.billing.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;

import funny.library.iap.Iap$lifecycleObserver$2$1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Starts the purchase flow for sku and returns true only when the launch result code is 0. A sku
 * not in skuDetailsCache returns false without touching the client or the listener.
 */
public final class BuyIntentLauncher extends Lambda implements Function0 {

    public final String sku;

    public final g.l.a.e_2 activity;

    public final h.a.a.a.i_2 listener;

    public BuyIntentLauncher(String sku, g.l.a.e_2 activity, h.a.a.a.i_2 listener) {
        super(0);
        this.sku = sku;
        this.activity = activity;
        this.listener = listener;
    }

    @Override public Object invoke() {
        String productId = null;
        h.a.a.a.j_2 skuDetails = null;
        // Linear search; the first cached entry whose productId matches wins.
        Iterator<h.a.a.a.j_2> iterator = BillingManager.skuDetailsCache.iterator();
        while (true) {
            if (iterator.hasNext()) {
                h.a.a.a.j_2 details = iterator.next();
                if (Intrinsics.areEqual(details.b(), sku)) {
                    skuDetails = details;
                    break;
                }
            } else
                break;
        }
        boolean success;
        if (skuDetails != null) {
            // The lifecycle observer is added before any launch attempt, so it stays added even
            // when the launch then fails.
            activity.g_3.a((Iap$lifecycleObserver$2$1) BillingManager.lifecycleObserver.getValue());
            h.a.a.a.c_2 client = BillingManager.billingClient;
            // Only the sku details are set. The replacement branch never runs, and the
            // extra-params check passes unless the details themselves carry extras.
            h.a.a.a.f flowParams = new h.a.a.a.f();
            flowParams.a = null;
            flowParams.b = null;
            flowParams.e = null;
            flowParams.c = null;
            flowParams.d = null;
            flowParams.f = 0;
            flowParams.g = skuDetails;
            flowParams.h = false;
            h.a.a.a.d clientImpl = (h.a.a.a.d) client;
            h.a.a.a.g_2 result;
            // Exits: "break done" skips clientImpl.b; "break report" hands result to it; a
            // disconnected client or "break disconnected" reports u.o.
            done: {
                report: {
                    disconnected: {
                        if (clientImpl.a()) {
                            h.a.a.a.j_2 detailsForType = flowParams.g;
                            String skuType;
                            if (detailsForType == null) {
                                skuType = null;
                            } else {
                                skuType = detailsForType.d();
                            }
                            h.a.a.a.j_2 detailsForSku = flowParams.g;
                            if (detailsForSku != null) {
                                productId = detailsForSku.b();
                            }
                            h.a.a.a.j_2 details = flowParams.g;
                            int hasRewardToken;
                            // A reward token in the details JSON needs clientImpl.l, like the
                            // other extra params.
                            if (details != null && details.b.has("rewardToken")) {
                                hasRewardToken = 1;
                            } else {
                                hasRewardToken = 0;
                            }
                            // The order of these checks decides which error is reported when
                            // several apply: sku, then type, then subscription support, then
                            // replacement support.
                            if (productId == null) {
                                h.a.a.b.a.g("BillingClient", "Please fix the input params. SKU can't be null.");
                                result = h.a.a.a.u.l;
                            } else if (skuType == null) {
                                h.a.a.b.a.g("BillingClient", "Please fix the input params. SkuType can't be null.");
                                result = h.a.a.a.u.m;
                            } else if (skuType.equals("subs") && !clientImpl.j) {
                                h.a.a.b.a.g("BillingClient", "Current client doesn't support subscriptions.");
                                result = h.a.a.a.u.q;
                            } else {
                                int isReplacement;
                                if (flowParams.c != null) {
                                    isReplacement = 1;
                                } else {
                                    isReplacement = 0;
                                }
                                if (isReplacement != 0 && !clientImpl.k) {
                                    h.a.a.b.a.g("BillingClient",
                                            "Current client doesn't support subscriptions update.");
                                    result = h.a.a.a.u.r;
                                } else {
                                    // Any extra param, or a non-null e() on the details, needs
                                    // clientImpl.l; otherwise the "extra params" error below is
                                    // reported.
                                    if (((!flowParams.h && flowParams.b == null && flowParams.a == null
                                            && flowParams.e == null && flowParams.f == 0
                                            && flowParams.g.e() == null ? 0 : 1) == 0 || clientImpl.l)
                                            && (hasRewardToken == 0 || clientImpl.l)) {
                                        // 41 is the length of the two fixed literals (28 + 13); it
                                        // only sizes the builder.
                                        int messageLength = productId.length() + 41;
                                        h.a.a.b.a.f("BillingClient",
                                                new StringBuilder(skuType.length() + messageLength)
                                                        .append("Constructing buy intent for ").append(productId)
                                                        .append(", item type: ").append(skuType).toString());
                                        Callable callable;
                                        if (clientImpl.l) {
                                            boolean newerApi = clientImpl.n;
                                            boolean pendingEnabled = clientImpl.r;
                                            String libraryVersion = clientImpl.b;
                                            Bundle extraParams = new Bundle();
                                            extraParams.putString("playBillingLibraryVersion", libraryVersion);
                                            int prorationMode = flowParams.f;
                                            if (prorationMode != 0) {
                                                extraParams.putInt("prorationMode", prorationMode);
                                            }
                                            if (!TextUtils.isEmpty(flowParams.b)) {
                                                extraParams.putString("accountId", flowParams.b);
                                            }
                                            if (!TextUtils.isEmpty(flowParams.e)) {
                                                extraParams.putString("obfuscatedProfileId", flowParams.e);
                                            }
                                            if (flowParams.h) {
                                                extraParams.putBoolean("vr", true);
                                            }
                                            if (!TextUtils.isEmpty(flowParams.c)) {
                                                extraParams.putStringArrayList("skusToReplace",
                                                        new ArrayList<>(Arrays.asList(new String[]{flowParams.c})));
                                            }
                                            if (!TextUtils.isEmpty(flowParams.d)) {
                                                extraParams.putString("oldSkuPurchaseToken", flowParams.d);
                                            }
                                            if (!TextUtils.isEmpty(flowParams.a)) {
                                                extraParams.putString("developerId", flowParams.a);
                                            }
                                            // The pending-purchases flag is sent only when both n
                                            // and r are set.
                                            if (newerApi && pendingEnabled) {
                                                extraParams.putBoolean("enablePendingPurchases", true);
                                            }
                                            // optString returns "" for a missing key, so details
                                            // without a token add nothing.
                                            if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                                extraParams.putString("skuDetailsToken",
                                                        details.b.optString("skuDetailsToken"));
                                            }
                                            if (!TextUtils.isEmpty(details.e())) {
                                                extraParams.putString("skuPackageName", details.e());
                                            }
                                            // childDirected and underAgeOfConsent are sent only
                                            // together with a reward token, and only when nonzero.
                                            if (hasRewardToken != 0) {
                                                extraParams.putString("rewardToken",
                                                        details.b.optString("rewardToken"));
                                                int childDirected = clientImpl.f;
                                                if (childDirected != 0) {
                                                    extraParams.putInt("childDirected", childDirected);
                                                }
                                                int underAgeOfConsent = clientImpl.g;
                                                if (underAgeOfConsent != 0) {
                                                    extraParams.putInt("underAgeOfConsent", underAgeOfConsent);
                                                }
                                            }
                                            if (!TextUtils.isEmpty(clientImpl.t)) {
                                                extraParams.putString("accountName", clientImpl.t);
                                            }
                                            // 9 when n is set, else 7 when h is set, else 6; h is
                                            // false here, so the result is 9 or 6.
                                            int apiVersion = clientImpl.n ? 9 : flowParams.h ? 7 : 6;
                                            callable = new h.a.a.a.n(clientImpl, apiVersion, productId, skuType,
                                                    extraParams);
                                        } else {
                                            // Without clientImpl.l, a replacement and a plain
                                            // purchase are built by different callables.
                                            callable = isReplacement != 0
                                                    ? new h.a.a.a.m(clientImpl, flowParams, productId)
                                                    : new h.a.a.a.p(clientImpl, productId, skuType);
                                        }
                                        // Both the task and the wait are capped at 5000 ms;
                                        // running over lands in the TimeoutException branch.
                                        Future future = clientImpl.c(callable, 5000L, null);
                                        try {
                                            Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                            int responseCode = h.a.a.b.a.e(buyIntentBundle, "BillingClient");
                                            String debugMessage = h.a.a.b.a.d(buyIntentBundle, "BillingClient");
                                            // A nonzero code is passed on with a null list and
                                            // exits through done, so clientImpl.b is skipped.
                                            if (responseCode != 0) {
                                                h.a.a.b.a.g("BillingClient",
                                                        new StringBuilder(52)
                                                                .append("Unable to buy item, Error response code: ")
                                                                .append(responseCode).toString());
                                                h.a.a.a.g_2.a resultBuilder = h.a.a.a.g_2.a();
                                                resultBuilder.a = responseCode;
                                                resultBuilder.b = debugMessage;
                                                result = resultBuilder.a();
                                                clientImpl.d_3.b.a_4.f(result, null);
                                                break done;
                                            }
                                            // The BUY_INTENT PendingIntent is launched through
                                            // ProxyBillingActivity, together with the client's
                                            // result receiver.
                                            Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                            intent.putExtra("result_receiver", clientImpl.u_2);
                                            intent.putExtra("BUY_INTENT",
                                                    (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                            activity.startActivity(intent);
                                        } catch (TimeoutException | CancellationException e) {
                                            // 68 is the length of the fixed text around productId
                                            // (50 + 18).
                                            int capacity = productId.length() + 68;
                                            h.a.a.b.a.g("BillingClient",
                                                    new StringBuilder(capacity)
                                                            .append("Time out while launching billing flow: ; for sku: ")
                                                            .append(productId).append("; try to reconnect").toString());
                                            result = h.a.a.a.u.p;
                                            break report;
                                        } catch (Exception e) {
                                            // 69 because "Exception" is one character longer than
                                            // "Time out".
                                            int capacity = productId.length() + 69;
                                            h.a.a.b.a.g("BillingClient",
                                                    new StringBuilder(capacity)
                                                            .append("Exception while launching billing flow: ; for sku: ")
                                                            .append(productId).append("; try to reconnect").toString());
                                            // Any other exception ends with the same result as a
                                            // disconnected client.
                                            break disconnected;
                                        }
                                        // Code 0 means the activity was started; the purchase
                                        // itself finishes later.
                                        result = h.a.a.a.u.n;
                                        break done;
                                    }
                                    h.a.a.b.a.g("BillingClient",
                                            "Current client doesn't support extra params for buy intent.");
                                    result = h.a.a.a.u.h_3;
                                }
                            }
                            break report;
                        }
                    }
                    result = h.a.a.a.u.o;
                }
                // Every failure path reaches this call except a nonzero buy response.
                clientImpl.b(result);
            }
            // Set after every launch attempt for a known sku, even a failed one; it replaces the
            // previous listener.
            BillingManager.purchasesUpdatedListener = listener;
            success = result.a == 0;
        } else {
            success = false;
        }
        return success;
    }
}
