/*
 * Handles the reply to a purchase acknowledgement. It reduces the result to a success flag, true
 * only for code 0, passes the route "Iap_Acknowledge_true" or "Iap_Acknowledge_false" to
 * BaseAppKt.navigate, and logs the purchase sku with that flag.
 */
package app.billing.ui;

import app.base.BaseAppKt;
import app.permission.Logger;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

public final class PurchaseAcknowledgeListener implements AcknowledgePurchaseResponseListener {

    public final Purchase purchase;

    public PurchaseAcknowledgeListener(Purchase purchase) {
        this.purchase = purchase;
    }

    @Override public final void onAcknowledgePurchaseResponse(BillingResult result) {
        final boolean success = result.getResponseCode() == 0;
        BaseAppKt.navigate("Iap_Acknowledge_" + success, null, 2);
        Logger.log("Iap", "确定订单：sku=" + purchase.getSku() + " 是否成功：" + success);
    }
}
