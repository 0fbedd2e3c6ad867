/*
 * Click listener that calls openIapActivity with the stored SKU, but only when the stored view is
 * a ProIconView.
 */
package app.billing.ui;

import android.view.View;

import funny.library.iap.ProIconView;

/**
 * 点击时，若目标 View 是 ProIconView，则交给它处理该 SKU。
 */
public final class ProIconViewClickListener implements View.OnClickListener {
    public final View view;

    public final String sku;

    public ProIconViewClickListener(View view, String sku) {
        this.view = view;
        this.sku = sku;
    }

    @Override
    public final void onClick(View v) {
        // instanceof is false for null, so a null view or any other View type makes the click do
        // nothing; the clicked view v is never read.
        ProIconView iconView = (!(view instanceof ProIconView) ? null : (ProIconView) view);
        if (iconView != null) iconView.openIapActivity(sku);
    }
}
