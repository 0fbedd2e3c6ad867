// Stand-in for Fabric Crashlytics' Crashlytics: a non-fatal exception is only written to the log (Log.w).
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.w(TAG, "logException", throwable);
    }
}
