/*
 * Logs named events locally and sends them to Firebase Analytics, and reports messages to
 * Crashlytics as non-fatal exceptions. Debuggable builds skip both remote services. The
 * FirebaseAnalytics instance comes lazily from AnalyticsProvider, so Firebase is first touched
 * when a release build logs an event. Before sending, event names are rewritten by joining their
 * whitespace-separated words with underscores.
 */
package app.audio.util;

import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.android.util.CommonUtils;
import app.base.BaseAppKt;
import app.permission.Logger;

public final class AnalyticsLogger {
    public static final kotlin.Lazy analytics = CommonUtils.lazy(AnalyticsProvider.instance);
    /**
     * Lazily built English-locale context from LocaleProvider.
     */
    public static final kotlin.Lazy englishContext = CommonUtils.lazy(LocaleProvider.instance);
    public static final kotlin.text.Regex whitespaceRegex = new kotlin.text.Regex("\\s+");
    public static final AnalyticsLogger instance = new AnalyticsLogger();

    public static final class AnalyticsNotInitializedException extends IllegalStateException {
        public AnalyticsNotInitializedException(String str) {
            super(str);
        }
    }

    public final void logEvent(String str) {
        logEvent(str, new Bundle());
    }

    public final void logEvent(String str, Bundle bundle) {
        // The local log line is written in every build; only the Firebase call below depends on
        // the build type.
        Logger.log("FirebaseEvent", "eventName:".concat(String.valueOf(str)));
        if (!BaseAppKt.isDebuggable()) {
            FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) analytics.getValue();
            // Event names join the whitespace-separated words with underscores.
            Iterable words = whitespaceRegex.split(str, 0);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("");
            int i = 0;
            for (Object next : words) {
                int i2 = i + 1;
                // An underscore goes before every word except the first, e.g. "Load Remote
                // Config" splits on the whitespace runs into three words and becomes
                // "Load_Remote_Config".
                if (i2 > 1) {
                    stringBuilder.append("_");
                }
                // Regex.split returns strings, so each word takes the CharSequence branch.
                if (next != null ? next instanceof CharSequence : true) {
                    stringBuilder.append((CharSequence) next);
                } else if (next instanceof Character) {
                    stringBuilder.append(((Character) next).charValue());
                } else {
                    stringBuilder.append(String.valueOf(next));
                }
                i = i2;
            }
            stringBuilder.append("");
            firebaseAnalytics.logEvent(stringBuilder.toString(), bundle);
        }
    }

    public final void logException(String str) {
        if (BaseAppKt.isDebuggable()) {
            return;
        }
        // Wrapping the message in an exception lets Crashlytics record it as a non-fatal report.
        AnalyticsNotInitializedException exception = new AnalyticsNotInitializedException(str);
        Crashlytics.logException(exception);
    }
}
