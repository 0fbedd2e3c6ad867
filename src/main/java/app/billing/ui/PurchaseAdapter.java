/*
 * Binds Purchase items into item_purchase rows. Each row shows the order ID, the title and price
 * of the matching cached SkuDetails, the formatted purchase time and a gradient card whose color
 * cycles by adapter position. Sku data comes from BillingManager.skuDetailsCache, and styling
 * comes from PurchaseStyles, whose single Date and DateFormat are reused for every row.
 */
package app.billing.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;

import app.android.util.CommonUtils;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PurchaseAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public PurchaseAdapter() {
        super(LayoutResources.item_purchase, null);
    }

    @Override public void convert(BaseViewHolder holder, Object item) {
        Purchase purchase = (Purchase) item;
        if (purchase == null)
            return;

        //noinspection ConstantConditions
        final int position = holder.getAdapterPosition();

        /* ID */
        String orderId = purchase.getOrderId();
        // A blank order ID falls back to the platform's unknownName string.
        if (StringsKt.isBlank(orderId))
            orderId = CommonUtils.getString(android.R.string.unknownName);
        holder.setText(ViewIdResources.purchase_id, "ID: " + orderId);

        /* 商品名称，价格 */
        Iterator<SkuDetails> it = BillingManager.skuDetailsCache.iterator();

        // The first cached entry whose sku matches wins; an empty cache leaves this null.
        SkuDetails skuDetails = null;
        while (it.hasNext()) {
            SkuDetails details = it.next();
            if (Intrinsics.areEqual(details.getSku(), purchase.getSku())) {
                skuDetails = details;
                break;
            }
        }

        holder.setText(ViewIdResources.sku_title,
                 (skuDetails != null ? PurchaseStyles.getTitle(skuDetails) : null) + '\n'
                         + (skuDetails != null ? skuDetails.getPrice() : null));
        /* 订单时间 */
        {
            int timeId = ViewIdResources.purchase_time;
            long time = purchase.getPurchaseTime();
            DateFormat dateFormat = PurchaseStyles.dateFormat;
            Date sharedDate = PurchaseStyles.sharedDate;
            // The shared Date is set to this row's time before each format call, so no value from
            // an earlier row carries over.
            sharedDate.setTime(time);
            holder.setText(timeId, dateFormat.format(sharedDate));
        }

        /* 颜色 */
        final int color = PurchaseStyles.getCardColors()[position % PurchaseStyles.getCardColors().length];

        holder.getView(ViewIdResources.iap_card).setBackground(PurchaseStyles.createCardBackground(color));
    }
}
