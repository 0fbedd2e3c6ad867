/*
 * Copies ProIconView's attribute array and its index constants into fields of this class.
 */
package app.billing.ui;

/**
 * Mirrors the R.styleable values of ProIconView.
 */
public final class StyleableResources {
    /**
     * Each ProIconView_ constant below is an index into this array, used when reading the view's
     * styled attributes.
     */
    public static final int[] ProIconView = R.styleable.ProIconView;
    public static final int ProIconView_star_count = R.styleable.ProIconView_star_count;
    public static final int ProIconView_star_max_scale = R.styleable.ProIconView_star_max_scale;
    public static final int ProIconView_diamond_percent = R.styleable.ProIconView_diamond_percent;
    public static final int ProIconView_pro_percent = R.styleable.ProIconView_pro_percent;
}
