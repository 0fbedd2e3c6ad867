package app.ads.res;

public final class FamilyAdIds {
    /**
     * The constant initializer makes this a compile-time constant, so callers inline it.
     */
    public static final int feedback_items = R.array.feedback_items;

    /**
     * Set in the static block, so unlike feedback_items these are never constants.
     */
    public static final int family_ad_flags;
    public static final int test_ids_admob;
    public static final int test_ids_facebook;

    static {
        family_ad_flags = R.array.family_ad_flags;
        test_ids_admob = R.array.test_ids_admob;
        test_ids_facebook = R.array.test_ids_facebook;
    }
}
