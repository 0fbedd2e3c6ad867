package app.billing.ui;

/**
 * 储存 Billing 模块中各种资源 id 的容器
 */
public final class BillingResources {
    
    /**
     * Type 0x02 ids; being constant expressions, these values are copied into every class that
     * reads them.
     */
    public static final int billing_card_colors = 0x7f020000;
    
    public static final int billing_sku_in_app = 0x7f020001;
    
    public static final int billing_sku_subs = 0x7f020002;
    
    public static final int feedback_items = 0x7f020004;
}
