package app.billing.ui;

/**
 * The pro check. Nothing is purchased until the billing flow reports a purchase.
 */
public final class BillingManager {
    private static boolean userPro;

    public static boolean isUserPro() {
        return userPro;
    }
}
