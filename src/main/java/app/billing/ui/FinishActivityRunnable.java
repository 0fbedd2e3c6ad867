package app.billing.ui;

/**
 * When run, finishes the outer activity held by owner.
 */
public final class FinishActivityRunnable implements Runnable {

    public final ActivityHolder owner;

    public FinishActivityRunnable(ActivityHolder owner) {
        this.owner = owner;
    }

    @Override public final void run() {
        owner.this$0.finish();
    }
}
