package app.billing.ui;

import com.android.billingclient.api.BillingClient;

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
        if (BillingManager.initialized && BillingManager.billingClient.isReady()) {
            onConnected.invoke();
            return Unit.INSTANCE;
        }
        // Not connected yet: connect to the billing service; the setup result reaches
        // setupListener, and only code 0 runs onConnected.
        BillingClient client = BillingManager.billingClient;
        BillingSetupListener setupListener = new BillingSetupListener(onConnected);
        client.startConnection(setupListener);
        return Unit.INSTANCE;
    }
}
