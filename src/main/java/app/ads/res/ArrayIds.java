package app.ads.res;

/**
 * Mirrors the R.array values this package's callers use.
 */
public final class ArrayIds {
    public static final int family_ad_flags = R.array.family_ad_flags;
    public static final int feedback_items = R.array.feedback_items;
    public static final int test_ids_admob = R.array.test_ids_admob;
    public static final int test_ids_facebook = R.array.test_ids_facebook;
}
