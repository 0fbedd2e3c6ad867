package app.permission;

/**
 * Screen sizes in pixels, as AppUtils measures them.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return AppUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return AppUtils.getUsableScreenHeight();
    }
}
