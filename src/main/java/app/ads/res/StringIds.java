package app.ads.res;

/**
 * Mirrors the R.string values this package's callers use.
 */
public final class StringIds {
    public static final int action_family = R.string.action_family;
}
