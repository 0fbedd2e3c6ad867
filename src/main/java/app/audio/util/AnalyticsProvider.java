package app.audio.util;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.base.BaseAppKt;

public final class AnalyticsProvider extends k.s.c.j_2 implements k.s.b.a {
    public static final AnalyticsProvider instance = new AnalyticsProvider();

    public AnalyticsProvider() {
        super(0);
    }

    @Override
    public Object c() {
        return FirebaseAnalytics.getInstance(BaseAppKt.getAppContext2());
    }
}
