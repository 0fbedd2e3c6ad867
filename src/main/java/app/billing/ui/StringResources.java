package app.billing.ui;

/**
 * Mirrors the R.string values of the purchase screen pieces.
 */
public final class StringResources {
    public static final int lifelong = R.string.lifelong;
    public static final int one_month = R.string.one_month;
    public static final int one_week = R.string.one_week;
    public static final int one_year = R.string.one_year;
    public static final int six_months = R.string.six_months;
    public static final int three_months = R.string.three_months;
}
