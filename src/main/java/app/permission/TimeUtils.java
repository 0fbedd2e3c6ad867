package app.permission;

/**
 * Wall-clock time, as AppUtils reads it.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static long now() {
        return AppUtils.getCurrentTimeMillis();
    }
}
