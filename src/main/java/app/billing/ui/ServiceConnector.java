package app.billing.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs onConnected at once when set up and connected; otherwise starts binding and leaves
 * onConnected to BillingSetupListener.
 */
public final class ServiceConnector extends Lambda implements Function0 {

    public final Function0 onConnected;

    public ServiceConnector(Function0 onConnected) {
        super(0);
        this.onConnected = onConnected;
    }

    @Override public Object invoke() {
        // Both checks must hold; if either fails, the binding path below runs instead.
        if (BillingManager.initialized && BillingManager.billingClient.a()) {
            onConnected.invoke();
            return Unit.INSTANCE;
        }
        // Not connected yet: bind the billing service and report the setup result
        h.a.a.a.c_2 client = BillingManager.billingClient;
        BillingSetupListener setupListener = new BillingSetupListener(onConnected);
        h.a.a.a.d clientImpl = (h.a.a.a.d) client;
        h.a.a.a.g_2 result;
        if (clientImpl.a()) {
            h.a.a.b.a.f("BillingClient", "Service connection is valid. No need to re-initialize.");
            result = h.a.a.a.u.n;
        } else {
            // State 1 (already connecting) and state 3 (closed) never start a new bind; their
            // results go through setupListener below.
            int state = clientImpl.a_4;
            if (state == 1) {
                h.a.a.b.a.g("BillingClient", "Client is already in the process of connecting to billing service.");
                result = h.a.a.a.u.d;
            } else if (state == 3) {
                h.a.a.b.a.g("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                result = h.a.a.a.u.o;
            } else {
                // Mark as connecting before binding, so a second call made meanwhile sees state 1
                // and does not bind twice.
                clientImpl.a_4 = 1;
                h.a.a.a.w broadcastManager = clientImpl.d_3;
                h.a.a.a.x purchasesReceiver = broadcastManager.b;
                Context context = broadcastManager.a;
                IntentFilter filter = new IntentFilter("luna_com.android.vending.billing.PURCHASES_UPDATED");
                // The flag stops the purchases receiver from being registered again on later setup
                // attempts.
                if (!purchasesReceiver.b) {
                    context.registerReceiver(purchasesReceiver.c.b, filter);
                    purchasesReceiver.b = true;
                }
                h.a.a.b.a.f("BillingClient", "Starting in-app billing setup.");
                // The connection object wraps setupListener, so a successful bind reports through
                // it later rather than from this method.
                clientImpl.i = clientImpl.new a(setupListener, null);
                Intent intent = new Intent("luna_com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                List<ResolveInfo> services = clientImpl.e.getPackageManager().queryIntentServices(intent, 0);
                if (services != null && !services.isEmpty()) {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String className = serviceInfo.name;
                        String message;
                        if ("com.android.vending".equals(packageName) && className != null) {
                            ComponentName component = new ComponentName(packageName, className);
                            Intent explicitIntent = new Intent(intent);
                            explicitIntent.setComponent(component);
                            explicitIntent.putExtra("playBillingLibraryVersion", clientImpl.b);
                            // A successful bind returns without calling setupListener here; the
                            // setup result arrives later.
                            if (clientImpl.e.bindService(explicitIntent, clientImpl.i, 1)) {
                                h.a.a.b.a.f("BillingClient", "Service was bonded successfully.");
                                return Unit.INSTANCE;
                            }
                            message = "Connection to Billing service is blocked.";
                        } else {
                            message = "The device doesn't have valid Play Store.";
                        }
                        h.a.a.b.a.g("BillingClient", message);
                    }
                }
                // Any failure to resolve or bind the service ends here and resets the state to 0,
                // so a later call can try again.
                clientImpl.a_4 = 0;
                h.a.a.b.a.f("BillingClient", "Billing service unavailable on device.");
                result = h.a.a.a.u.c;
            }
        }
        // Results known at once (connected, connecting, closed, unavailable) reach the listener
        // here; only code 0 runs onConnected.
        setupListener.a(result);
        return Unit.INSTANCE;
    }
}
