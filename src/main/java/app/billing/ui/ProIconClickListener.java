/*
 * Click listener that calls openIapActivity on the stored ProIconView with the stored SKU, then
 * runs the optional callback.
 */
package app.billing.ui;

import android.view.View;

import funny.library.iap.ProIconView;

/** 点击时交给 ProIconView 处理该 SKU，然后执行可选的回调。 */
public final class ProIconClickListener implements View.OnClickListener {
    public final ProIconView iconView;
    public final String sku;
    public final kotlin.jvm.functions.Function0 callback;

    public ProIconClickListener(ProIconView iconView, String sku, kotlin.jvm.functions.Function0 callback) {
        this.iconView = iconView;
        this.sku = sku;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // Runs before the callback, which therefore does not run if this call throws; the clicked
        // view v is ignored, and a null iconView throws NullPointerException here.
        iconView.openIapActivity(sku);
        if (callback != null) {
            callback.invoke();
        }
    }
}
