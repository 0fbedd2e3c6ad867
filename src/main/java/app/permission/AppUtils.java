/*
 * Static helpers for locale contexts, screen sizes, timing, a feedback email, store listings,
 * screen state and ringtones, most of which read resources and services from the shared
 * application context. The store helpers form a chain: each defaultsMask overload settles its
 * defaults and calls the plain overload, and openStoreListing builds its URL with getStoreUrl
 * before it picks between a launch pinned to the store app and a generic VIEW intent.
 * getUsableScreenHeight builds on getStatusBarHeight and compares the real display size with the
 * display metrics. sendFeedbackEmail, openStoreListing and playRingtone catch their exceptions;
 * only the generic branch of openStoreListing can rethrow, and only when isDebuggable returns
 * true.
 */
package app.permission;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.util.List;
import java.util.Locale;

import app.android.util.CommonUtils;
import app.base.BaseAppKt;
import app.resources.StringIds;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Static helpers that work from the application context returned by BaseAppKt.getAppContext(), so
 * no caller has to pass a Context for these.
 */
public final class AppUtils {
    public static final int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * Created when the class is first loaded, so the font lookup through CommonUtils runs at that
     * moment and every caller shares the one Typeface.
     */
    public static final Typeface fontLight = Typeface.create(CommonUtils.getFont(StringIds.font_light), Typeface.NORMAL);

    /**
     * The Configuration holds only the locale and is applied over the app context's current
     * configuration, so the returned context resolves resources in that locale while the app
     * context keeps its own.
     */
    public static final Context createLocalizedContext(Locale locale) {
        Configuration configuration = new Configuration();
        configuration.setLocale(locale);
        Context createConfigurationContext = BaseAppKt.getAppContext().createConfigurationContext(configuration);
        return createConfigurationContext;
    }

    /**
     * Throws NullPointerException for a null obj, since getClass is called on it directly.
     */
    public static final String getSimpleClassName(Object obj) {
        return obj.getClass().getSimpleName();
    }

    /**
     * Opens a mail composer for a mailto URI with a subject shaped like "[<feedback text>]<app
     * name> VersionCode:<code> VersionName:<name>". Any exception, including the one startActivity
     * throws when no app handles SENDTO, ends in a failure toast instead of propagating.
     */
    public static final void sendFeedbackEmail(Activity activity, String email) {
        try {
            Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:" + email));
            StringBuilder sb = new StringBuilder();
            sb.append('[');
            sb.append(activity.getString(StringIds.feedback));
            sb.append(']');
            sb.append(CommonUtils.getAppName());
            sb.append(" VersionCode:");
            sb.append(CommonUtils.getVersionCode());
            sb.append(" VersionName:");
            PackageInfo packageInfo = CommonUtils.getPackageInfo(BaseAppKt.getAppContext().getPackageName());
            // A missing PackageInfo and a null versionName both show as "unknown" in the subject.
            String versionName = packageInfo != null ? packageInfo.versionName : null;
            sb.append(versionName != null ? versionName : "unknown");
            intent.putExtra("android.intent.extra.SUBJECT", sb.toString());
            activity.startActivity(intent);
        } catch (Exception e) {
            CommonUtils.showToast(activity.getString(StringIds.operation_failure));
        }
    }

    public static final int getScreenWidth() {
        Resources resources = BaseAppKt.getAppContext().getResources();
        return resources.getDisplayMetrics().widthPixels;
    }

    public static final int getStatusBarHeight() {
        Resources resources = BaseAppKt.getAppContext().getResources();
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the framework has no such dimension, and 0 is reported then
        // rather than passing an invalid id to getDimensionPixelSize.
        if (identifier == 0) {
            return 0;
        }
        return resources.getDimensionPixelSize(identifier);
    }

    public static final long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Alias of getCurrentTimeMillis; both give wall-clock time, which moves if the system clock is
     * changed.
     */
    public static final long currentTimeMillis() {
        return getCurrentTimeMillis();
    }

    public static final boolean postDelayed(Runnable runnable, long delayMillis) {
        return HandlerHelper.postRunnableDelayed(runnable, delayMillis);
    }

    /**
     * Starts from the metrics height minus the status bar and compares it with the real display
     * height from getRealSize; the metrics height can leave out system bars while the real size
     * includes them, so their difference tells whether a navigation bar is taking space.
     */
    public static final int getUsableScreenHeight() {
        int navBarHeight;
        int subtracted;
        Resources resources = BaseAppKt.getAppContext().getResources();
        int heightBelowStatusBar = resources.getDisplayMetrics().heightPixels - getStatusBarHeight();
        Object systemService = BaseAppKt.getAppContext().getSystemService("window");
        // A missing window service, or one that is not a WindowManager, leaves the point at 0,0,
        // which sends the method to the key-based fallback below.
        if (!(systemService instanceof WindowManager)) {
            systemService = null;
        }
        WindowManager windowManager = (WindowManager) systemService;
        Display defaultDisplay = windowManager != null ? windowManager.getDefaultDisplay() : null;
        Point point = new Point(0, 0);
        if (defaultDisplay != null) {
            defaultDisplay.getRealSize(point);
        }
        Resources resources2 = BaseAppKt.getAppContext().getResources();
        int identifier = resources2.getIdentifier("navigation_bar_height", "dimen", "android");
        if (identifier == 0) {
            navBarHeight = 0;
        } else {
            navBarHeight = resources2.getDimensionPixelSize(identifier);
        }
        Resources resources3 = BaseAppKt.getAppContext().getResources();
        // Example: real height 2400, metrics height 2260, status bar 80 and navigation dimension
        // 140 give heightBelowStatusBar 2180 and gap 140, so 2040 is returned; without the
        // navigation dimension the gap of 140 is subtracted instead, with the same result.
        int gap = point.y - resources3.getDisplayMetrics().heightPixels;
        // Subtract the navigation bar only when it takes up part of the real screen
        if (point.y != 0) {
            if (gap > 0) {
                if (navBarHeight != 0) {
                    subtracted = navBarHeight;
                } else {
                    subtracted = gap;
                }
                return heightBelowStatusBar - subtracted;
            }
            // A gap of zero or less means the metrics already span the real screen, so nothing
            // beyond the status bar is subtracted.
            subtracted = 0;
            return heightBelowStatusBar - subtracted;
        }
        // This branch runs when the real size could not be read. With neither a menu key nor a back
        // key, an on-screen bar is assumed.
        if (!(ViewConfiguration.get(BaseAppKt.getAppContext()).hasPermanentMenuKey()) && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)) {
            subtracted = navBarHeight;
            return heightBelowStatusBar - subtracted;
        }
        subtracted = 0;
        return heightBelowStatusBar - subtracted;
    }

    /**
     * When the store app is installed, the VIEW intent is pinned to the first store-app activity
     * found by queryIntentActivities and started only if it still resolves; the loop returns after
     * that first match, and if no resolved activity belongs to the store app nothing is launched.
     * Without the store app, the URL is sent to whatever handles VIEW.
     */
    public static final void openStoreListing(Context context, String packageName, String source, String campaign) {
        String url = getStoreUrl(packageName, source, campaign);
        if (CommonUtils.isAppInstalled("com.android.vending")) {
            try {
                Uri parse = Uri.parse(url);
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 0);
                int size = queryIntentActivities.size();
                int i = 0;
                while (true) {
                    if (i >= size) {
                        break;
                    } else if (Intrinsics.areEqual(queryIntentActivities.get(i).activityInfo.packageName, "com.android.vending")) {
                        intent.setComponent(new ComponentName("com.android.vending", queryIntentActivities.get(i).activityInfo.name));
                        // FLAG_ACTIVITY_NEW_TASK is required because the context may not be an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (CommonUtils.isIntentResolvable(intent)) {
                            context.startActivity(intent);
                        }
                        return;
                    } else {
                        i++;
                    }
                }
            } catch (Exception e) {
                BaseAppKt.isDebuggable();
            }
        } else {
            try {
                Uri parse = Uri.parse(url);
                // Started from the application context, so this intent also needs the NEW_TASK
                // flag.
                Application appContext = BaseAppKt.getAppContext();
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
            } catch (Exception e) {
                // The exception is rethrown only when isDebuggable returns true; otherwise the
                // attempt fails without any sign to the user.
                if (BaseAppKt.isDebuggable()) {
                    throw e;
                }
            }
        }
    }

    /**
     * Bits 1, 2 and 4 of defaultsMask pick the defaults: the context's own package name, and null
     * for the source and campaign.
     */
    public static void openStoreListing(Context context, String packageName, String source, String campaign, int defaultsMask) {
        // Example: mask 6 keeps the given package and turns source and campaign into null, so
        // getStoreUrl returns the bare details URL.
        String listedPackage = (defaultsMask & 1) != 0 ? context.getPackageName() : packageName;
        openStoreListing(context, listedPackage, (defaultsMask & 2) != 0 ? null : source, (defaultsMask & 4) != 0 ? null : campaign);
    }

    /**
     * Example: ("com.example", "settings", null) gives
     * ...details?id=com.example&referrer=utm_source=settings&utm_campaign=settings. Without a
     * source, meaning null or blank, only the bare details URL is returned.
     */
    public static final String getStoreUrl(String packageName, String source, String campaign) {
        StringBuilder sb = new StringBuilder();
        sb.append("https://play.google.com/store/apps/details?id=");
        sb.append(packageName);
        String sb2 = sb.toString();
        // isBlank also treats a source made only of whitespace as missing, so "  " gives the bare
        // URL too.
        if (source == null || StringsKt.isBlank(source)) {
            return sb2;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(sb2);
        builder.append("&referrer=utm_source=");
        builder.append(source);
        builder.append("&utm_campaign=");
        if (campaign == null) {
            campaign = source;
        }
        builder.append(campaign);
        return builder.toString();
    }

    /**
     * Bits 1, 2 and 4 of defaultsMask pick the defaults: the app's own package name, and null for
     * the source and campaign.
     */
    public static String getStoreUrl(String packageName, String source, String campaign, int defaultsMask) {
        // Same mask bits as the openStoreListing overload, but the default package is the
        // application context's own rather than that of a passed context.
        return getStoreUrl((defaultsMask & 1) != 0 ? BaseAppKt.getAppContext().getPackageName() : packageName,
                (defaultsMask & 2) != 0 ? null : source, (defaultsMask & 4) != 0 ? null : campaign);
    }

    public static final boolean isScreenInteractive() {
        Object systemService = BaseAppKt.getAppContext().getSystemService("power");
        if (!(systemService instanceof PowerManager)) {
            systemService = null;
        }
        PowerManager powerManager = (PowerManager) systemService;
        // Reports true whenever the power service is missing or is not a PowerManager.
        return powerManager != null ? powerManager.isInteractive() : true;
    }

    /**
     * Returns Unit when playback starts. On failure it returns null, and a null Ringtone from
     * getRingtone lands in the catch the same way.
     */
    public static final Unit playRingtone(Uri uri) {
        try {
            Ringtone ringtone = RingtoneManager.getRingtone(BaseAppKt.getAppContext(), uri);
            // The Ringtone is not kept after play() is called, so playback cannot be stopped
            // through this helper.
            ringtone.play();
            return Unit.INSTANCE;
        } catch (Exception e) {
            BaseAppKt.isDebuggable();
            return null;
        }
    }
}
