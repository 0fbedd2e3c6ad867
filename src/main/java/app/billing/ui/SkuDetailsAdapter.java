/*
 * Binds SkuDetails into fixed-width cards showing currency, price, title and a tagline, colored by
 * position. The tagline compares each item's monthly price with the monthly price of the first
 * item in the list, so list order decides every discount. Colors, titles and the card background
 * come from PurchaseStyles.
 */
package app.billing.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.android.util.CommonUtils;
import app.permission.AppUtils;
import com.android.billingclient.api.SkuDetails;
import kotlin.jvm.internal.Intrinsics;

public final class SkuDetailsAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public SkuDetailsAdapter() {
        super(LayoutResources.item_sku_details, null);
    }

    /**
     * Each card's layout width is set to one third of the screen width before the holder is built;
     * a view without layout params keeps its width.
     */
    @Override public BaseViewHolder createBaseViewHolder(View view) {
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null)
                params.width = AppUtils.getScreenWidth() / 3;
        }
        return super.createBaseViewHolder(view);
    }

    @Override public void convert(BaseViewHolder holder, Object item) {
        SkuDetails skuDetails = (SkuDetails) item;
        if (skuDetails == null)
            return;

        //noinspection ConstantConditions
        final int position = holder.getAdapterPosition();

        // Colors cycle as in PurchaseAdapter: with 4 colors, position 5 uses index 1.
        final int color = PurchaseStyles.getCardColors()[position % PurchaseStyles.getCardColors().length];
        // The lightened color is used for the price shadow and the extra text.
        final int lightColor = CommonUtils.lightenColor(color, 0.5f);

        /* 货币 */
        holder.setText(ViewIdResources.currency, skuDetails.getPriceCurrencyCode());

        /* 价格 */
        TextView price = (TextView) holder.getView(ViewIdResources.price);
        price.setText(skuDetails.getPrice());
        price.setShadowLayer(CommonUtils.dpToPxFloat(2f), 0f, CommonUtils.dpToPxFloat(1f), lightColor);

        /* 标题 */
        String title = PurchaseStyles.getTitle(skuDetails);
        ((TextView) holder.getView(ViewIdResources.title)).setText(title);

        /* 额外标语 */
        TextView extra = (TextView) holder.getView(ViewIdResources.extra);

        // Discount is measured against the monthly price of the first item
        SkuDetails firstDetails = (SkuDetails) getItemOrNull(0);
        String extraString;
        // The discount path needs a first item that is a subscription with a period other than
        // P1W; otherwise every item reads "Good Choice".
        if (firstDetails != null && !Intrinsics.areEqual(firstDetails.getType(), "inapp")
                && !Intrinsics.areEqual(firstDetails.getSubscriptionPeriod(), "P1W")) {
            long firstPrice = firstDetails.getPriceAmountMicros();
            int firstMonths;
            // Periods map to months as P1Y 12, P3M 3 and P6M 6, and any other period counts as 1.
            switch (firstDetails.getSubscriptionPeriod()) {
                case "P1Y":
                    firstMonths = 12;
                    break;
                case "P3M":
                    firstMonths = 3;
                    break;
                case "P6M":
                    firstMonths = 6;
                    break;
                default:
                    firstMonths = 1;
                    break;
            }
            // Prices are in micros and integer division truncates: a first item of P3M at
            // 30,000,000 micros gives 10,000,000 a month.
            long monthlyPrice = firstPrice / firstMonths;
            // While the discount path applies, a one-time item is always labeled "Best Choice".
            if (Intrinsics.areEqual(skuDetails.getType(), "inapp")) {
                extraString = "Best Choice";
            } else {
                int months;
                switch (skuDetails.getSubscriptionPeriod()) {
                    case "P1Y":
                        months = 12;
                        break;
                    case "P3M":
                        months = 3;
                        break;
                    case "P6M":
                        months = 6;
                        break;
                    default:
                        months = 1;
                        break;
                }
                // Example: the first item is P1M at 10,000,000 micros and this item is P1Y at
                // 60,000,000, which is 5,000,000 a month, so (10,000,000 − 5,000,000) × 100 /
                // 10,000,000 = 50 and the tagline is "50% OFF". The first item itself always
                // yields 0.
                long discount = (monthlyPrice - skuDetails.getPriceAmountMicros() / months) * 100 / monthlyPrice;
                // Results under 5, including negative ones when this item costs more per month,
                // show "Good Choice".
                if (discount >= 5) {
                    extraString = discount + "% OFF";
                } else {
                    extraString = "Good Choice";
                }
            }
        } else {
            extraString = "Good Choice";
        }

        // The tagline uses the same lightened color as the price shadow.
        extra.setText(extraString);
        extra.setTextColor(lightColor);

        /* 卡片 */
        holder.getView(ViewIdResources.iap_card).setBackground(PurchaseStyles.createCardBackground(color));
    }
}
