package app.ads.res;

/**
 * Mirrors the R.layout values this package's callers use.
 */
public final class LayoutIds {
    public static final int family_ad_layout = R.layout.family_ad_layout;
    public static final int fb_native_ad_layout = R.layout.fb_native_ad_layout;
    public static final int fb_native_banner_ad_layout = R.layout.fb_native_banner_ad_layout;
    public static final int self_popup_ad = R.layout.self_popup_ad;
}
