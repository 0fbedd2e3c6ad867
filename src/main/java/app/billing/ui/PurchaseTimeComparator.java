package app.billing.ui;

import java.util.Comparator;

import app.android.util.CommonUtils;
import com.android.billingclient.api.Purchase;

public final class PurchaseTimeComparator<T> implements Comparator<T> {

    /**
     * The arguments are swapped, so purchases sort by purchase time in descending order.
     */
    @Override public final int compare(T t, T t2) {
        return CommonUtils.compareNullable(
                Long.valueOf(((Purchase) t2).getPurchaseTime()),
                Long.valueOf(((Purchase) t).getPurchaseTime())
        );
    }
}
