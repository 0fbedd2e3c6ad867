/*
 * Reads the card color array from the app resources when invoked; PurchaseStyles holds INSTANCE
 * inside its cardColors Lazy.
 */
package app.billing.ui;

import app.base.BaseAppKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CardColorsLoader extends Lambda<int[]> implements Function0<int[]> {

    public static final CardColorsLoader INSTANCE = new CardColorsLoader();

    public CardColorsLoader() {
        super(0);
    }

    @Override public int[] invoke() {
        return BaseAppKt.getAppContext().getResources().getIntArray(BillingResources.billing_card_colors);
    }
}
