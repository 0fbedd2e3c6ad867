/*
 * Re-exposes four array resource ids from R.array as static final int fields with the same names,
 * so billing code can read them from one class.
 */
package app.billing.ui;

/**
 * 储存 Billing 模块中各种资源 id 的容器
 */
public final class BillingResources {
    
    public static final int billing_card_colors = R.array.billing_card_colors;
    
    public static final int billing_sku_in_app = R.array.billing_sku_in_app;
    
    public static final int billing_sku_subs = R.array.billing_sku_subs;
    
    public static final int feedback_items = R.array.feedback_items;
}
