/*
 * Always clears BillingClient.testPurchases first, so repeated calls never stack purchases. With
 * paid set, it then adds one acknowledged purchase whose orderId is GPA.1.
 */
package com.android.billingclient.api;

import org.json.JSONException;

/** Test-side paid answer for the billing stand-in: fills or clears its purchase list. */
public final class TestPurchases {
    private TestPurchases() {
    }

    public static void setPaid(boolean paid) {
        BillingClient.testPurchases.clear();
        if (paid) {
            try {
                BillingClient.testPurchases.add(new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"pro_lifetime\","
                        + "\"purchaseTime\":1700000000000,\"purchaseState\":0,\"purchaseToken\":\"token-1\","
                        + "\"acknowledged\":true}", "sig"));
            } catch (JSONException e) {
                // A malformed purchase JSON fails the test at once as an AssertionError.
                throw new AssertionError(e);
            }
        }
    }
}
