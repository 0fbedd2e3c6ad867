package app.billing.ui;

import app.base.BaseAppKt;
import app.permission.Logger;

/**
 * Reports the acknowledgement outcome for one purchase; only response code 0 counts as success.
 */
public final class PurchaseAcknowledgeListener implements h.a.a.a.b {

    public final h.a.a.a.h_2 purchase;

    public PurchaseAcknowledgeListener(h.a.a.a.h_2 purchase) {
        this.purchase = purchase;
    }

    /**
     * Sends the success flag as part of the event name, then logs it with the purchase's
     * productId.
     */
    @Override public final void a(h.a.a.a.g_2 result) {
        final boolean success = result.a == 0;
        BaseAppKt.navigate("Iap_Acknowledge_" + success, null, 2);
        Logger.log("Iap", "确定订单：sku=" + purchase.c.optString("productId") + " 是否成功：" + success);
    }
}
