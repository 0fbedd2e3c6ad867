/*
 * Receives the outcome of a Play Billing connection attempt. On response code 0 it marks
 * BillingManager as initialized, logs the event and runs onConnected; a disconnect clears the
 * flag, so the next ServiceConnector call connects again.
 */
package app.billing.ui;

import app.permission.Logger;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import kotlin.jvm.functions.Function0;

public final class BillingSetupListener implements BillingClientStateListener {

    public final Function0 onConnected;

    public BillingSetupListener(Function0 onConnected) {
        this.onConnected = onConnected;
    }

    @Override public void onBillingSetupFinished(BillingResult result) {
        // Any other code leaves the flag unchanged and never runs onConnected.
        if (result.getResponseCode() == 0) {
            BillingManager.initialized = true;
            Logger.log("Iap", "连接GooglePlayBilling服务成功");
            onConnected.invoke();
        }
    }

    @Override public void onBillingServiceDisconnected() {
        BillingManager.initialized = false;
    }
}
