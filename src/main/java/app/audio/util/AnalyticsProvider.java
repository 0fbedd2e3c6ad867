/*
 * Supplier for AnalyticsLogger's lazy analytics field: each invoke returns FirebaseAnalytics for
 * the application context.
 */
package app.audio.util;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.base.BaseAppKt;

public final class AnalyticsProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final AnalyticsProvider instance = new AnalyticsProvider();

    public AnalyticsProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return FirebaseAnalytics.getInstance(BaseAppKt.getAppContext());
    }
}
