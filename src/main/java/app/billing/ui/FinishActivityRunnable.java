package app.billing.ui;

import android.app.Activity;

/**
 * When run, finishes the activity held by owner.
 */
public final class FinishActivityRunnable implements Runnable {

    public final Activity owner;

    public FinishActivityRunnable(Activity owner) {
        this.owner = owner;
    }

    @Override public final void run() {
        owner.finish();
    }
}
