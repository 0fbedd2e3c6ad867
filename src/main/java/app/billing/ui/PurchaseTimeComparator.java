package app.billing.ui;

import java.util.Comparator;

import app.android.util.CommonUtils;

public final class PurchaseTimeComparator<T> implements Comparator<T> {

    /**
     * The arguments are swapped, so purchases sort by a() in descending order.
     */
    @Override public final int compare(T t, T t2) {
        return CommonUtils.compareNullable(
                Long.valueOf(((h.a.a.a.h_2) t2).a()),
                Long.valueOf(((h.a.a.a.h_2) t).a())
        );
    }
}
