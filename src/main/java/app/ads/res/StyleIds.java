package app.ads.res;

/**
 * Mirrors the R.style values this package's callers use.
 */
public final class StyleIds {
    public static final int AlertDialogTheme = R.style.AlertDialogTheme;
}
