/*
 * Handles the loaded set of skus for an IapActivity screen. A non-empty set starts a
 * SkuListLoader, which is given this object and so carries the activity, duration and progress
 * bar. An empty set only hides the progress bar, and every call returns Unit.
 */
package app.billing.ui;

import androidx.core.widget.ContentLoadingProgressBar;

import funny.library.iap.IapActivity;

import java.util.Set;

import app.android.util.CommonUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OnSkusLoaded extends Lambda implements Function1 {

    public final IapActivity activity;

    public final long duration;

    public final ContentLoadingProgressBar progressBar;

    public OnSkusLoaded(IapActivity activity, long duration, ContentLoadingProgressBar progressBar) {
        super(1);
        this.activity = activity;
        this.duration = duration;
        this.progressBar = progressBar;
    }

    /**
     * An empty set skips loading and calls progressBar.hide() instead; otherwise SkuListLoader is
     * launched with the activity.
     */
    @Override public Object invoke(Object value) {
        // The argument must be a Set: any other type throws ClassCastException, and null throws
        // NullPointerException at isEmpty.
        Set skus = (Set) value;
        if (!skus.isEmpty())
            new SkuListLoader(this, skus).start();
        else
            progressBar.hide();
        return Unit.INSTANCE;
    }
}
