package app.billing.ui;

/**
 * Mirrors the R.layout values of the purchase screen pieces.
 */
public final class LayoutResources {
    public static final int item_purchase = R.layout.item_purchase;
    public static final int item_sku_details = R.layout.item_sku_details;
    public static final int layout_iap_icon = R.layout.layout_iap_icon;
}
