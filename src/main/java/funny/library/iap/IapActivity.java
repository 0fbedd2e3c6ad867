package funny.library.iap;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.android.util.CommonUtils;
import app.billing.ui.BillingManager;
import app.billing.ui.BillingResources;
import app.billing.ui.OnSkusLoaded;
import app.billing.ui.PurchaseAcknowledgeListener;
import app.billing.ui.PurchaseAdapter;
import app.billing.ui.PurchaseResultHandler;
import app.billing.ui.PurchaseTimeComparator;
import app.billing.ui.QueryPurchasesFunction;
import app.billing.ui.ServiceConnector;
import app.permission.AppUtils;
import app.permission.Logger;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import inmix.voice.master.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The pro purchase screen: lists the in-app and subscription SKUs as cards, starts the buy flow for
 * a tapped card and, for a pro user, shows the purchase history. It returns the extra "key_result"
 * ("Success" once a purchase made the user pro) to the screen that opened it.
 */
public final class IapActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    /** The screen that opened this one, for the analytics event names. */
    public String source;
    /** The SKU whose buy flow was started last. */
    public SkuDetails purchase;

    /**
     * Opens the purchase screen for source; onResult (may be null) gets the "key_result" extra, or
     * "None".
     */
    public static void start(FragmentActivity activity, String source, Bundle options,
                             Function1<? super String, Unit> onResult) {
        Intent intent = new Intent(activity, IapActivity.class).putExtra("source", source);
        CommonUtils.startActivityForResultSafe(activity, intent, options, null, new PurchaseResultHandler(onResult));
    }

    /**
     * Ends the loading state and, for a pro user, shows the purchase history in place of the SKU cards; purchased marks a
     * purchase that has just gone through, which is reported as "Success" to the caller.
     */
    public static void refreshProState(IapActivity activity, boolean purchased) {
        // The SKU list is in place (or there is none), so the loading state ends here.
        ((ContentLoadingProgressBar) activity.findViewById(R.id.progress_bar)).hide();
        if (!BillingManager.isUserPro() || !CommonUtils.isActivityAlive(activity)) {
            return;
        }
        if (purchased) {
            activity.setResult(RESULT_OK, new Intent().putExtra("key_result", "Success"));
        }
        List<Purchase> purchases = new ArrayList<>();
        for (String type : new String[] {BillingClient.SkuType.INAPP, BillingClient.SkuType.SUBS}) {
            List<Purchase> list = BillingManager.billingClient.queryPurchases(type).getPurchasesList();
            if (list != null) {
                purchases.addAll(list);
            }
        }
        Collections.sort(purchases, new PurchaseTimeComparator<>());
        PurchaseAdapter adapter = new PurchaseAdapter();
        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setList(purchases);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iap);
        source = String.valueOf(getIntent().getStringExtra("source"));
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close);
        toolbar.setNavigationOnClickListener(v -> finish());
        ContentLoadingProgressBar progressBar = findViewById(R.id.progress_bar);
        progressBar.show();
        OnSkusLoaded onLoaded = new OnSkusLoaded(this, AppUtils.getCurrentTimeMillis(), progressBar);
        new ServiceConnector(() -> {
            // The stored purchases decide the pro state the screen shows.
            new QueryPurchasesFunction(BillingManager.INSTANCE).invoke();
            querySkus(onLoaded);
            return Unit.INSTANCE;
        }).invoke();
    }

    /** Asks for the in-app SKUs, then the subscriptions, and hands both to onLoaded. */
    private void querySkus(OnSkusLoaded onLoaded) {
        Set<SkuDetails> skus = new LinkedHashSet<>();
        querySkus(BillingClient.SkuType.INAPP, BillingResources.billing_sku_in_app, skus, () ->
                querySkus(BillingClient.SkuType.SUBS, BillingResources.billing_sku_subs, skus, () -> {
                    BillingManager.skuDetailsCache.addAll(skus);
                    onLoaded.invoke(skus);
                }));
    }

    private void querySkus(String type, int arrayRes, Set<SkuDetails> into, Runnable then) {
        List<String> ids = Arrays.asList(CommonUtils.getStringArray(arrayRes));
        if (ids.isEmpty()) {
            then.run();
            return;
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(ids).setType(type).build();
        BillingManager.billingClient.querySkuDetailsAsync(params, (result, list) -> {
            if (result.getResponseCode() == 0 && list != null) {
                into.addAll(list);
            }
            runOnUiThread(then);
        });
    }

    /**
     * A purchase reported by the billing client is acknowledged, the stored purchases are queried
     * again (which decides the pro state) and the screen follows that state.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        Logger.log("Iap", "onPurchasesUpdated code=" + result.getResponseCode() + " purchases=" + purchases);
        if (result.getResponseCode() != 0 || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build();
                BillingManager.billingClient.acknowledgePurchase(params, new PurchaseAcknowledgeListener(purchase));
            }
        }
        new QueryPurchasesFunction(BillingManager.INSTANCE).invoke();
        refreshProState(this, true);
    }
}
