/*
 * Supplier for AnalyticsLogger's lazy englishContext: each invoke builds an English-localized
 * context through AppUtils.createLocalizedContext.
 */
package app.audio.util;

import java.util.Locale;

import app.permission.AppUtils;

public final class LocaleProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final LocaleProvider instance = new LocaleProvider();

    public LocaleProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return AppUtils.createLocalizedContext(Locale.ENGLISH);
    }
}
