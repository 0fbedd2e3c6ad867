package app.ads.res;

public final class FamilyAdIds {
    /**
     * The literal initializer makes this a compile-time constant, so callers inline it.
     */
    public static final int feedback_items = 2130837508;

    /**
     * Set in the static block, so unlike feedback_items these are never constants.
     */
    public static final int family_ad_flags;
    public static final int test_ids_admob;
    public static final int test_ids_facebook;

    static {
        family_ad_flags = 2130837507;
        test_ids_admob = 2130837509;
        test_ids_facebook = 2130837510;
    }
}
