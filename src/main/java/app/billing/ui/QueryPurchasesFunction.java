/*
 * Kotlin function reference to BillingManager.performQueryPurchases. Invoking it queries one-time
 * ("inapp") and then subscription ("subs") purchases through BillingManager.billingClient and
 * merges them into one list with in-app purchases first. It passes that list to handlePurchases
 * with a result built here with code 0, and always returns true.
 */
package app.billing.ui;

import java.util.ArrayList;
import java.util.List;

import app.android.util.CommonUtils;
import com.android.billingclient.api.BillingResult;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class QueryPurchasesFunction extends FunctionReference implements Function0 {

    /**
     * The receiver is the BillingManager whose queryPurchases and handlePurchases this reference
     * calls.
     */
    public QueryPurchasesFunction(BillingManager receiver) {
        super(0, receiver);
    }

    /**
     * The signature, name and owner identify the referenced method to Kotlin reflection.
     */
    @Override public String getSignature() {
        return "performQueryPurchases()Z";
    }

    @Override public final String getName() {
        return "performQueryPurchases";
    }

    @Override public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(BillingManager.class);
    }

    @Override public Object invoke() {
        BillingManager receiver = (BillingManager) this.receiver;
        List inappPurchasesList = receiver.queryPurchases(BillingManager.billingClient, "inapp");
        List subscriptionsPurchasesList = receiver.queryPurchases(BillingManager.billingClient, "subs");
        ArrayList purchasesList = new ArrayList();
        // A null list from either query is skipped, so the other type's purchases are still
        // handled.
        if (inappPurchasesList != null)
            CommonUtils.addAllItems(purchasesList, inappPurchasesList);
        if (subscriptionsPurchasesList != null)
            CommonUtils.addAllItems(purchasesList, subscriptionsPurchasesList);

        // handlePurchases always sees code 0 here, whatever the individual queries returned.
        final BillingResult.Builder builder = BillingResult.newBuilder();
        builder.setResponseCode(0);

        receiver.handlePurchases(builder.build(), purchasesList);
        return true;
    }
}
