package ui.widget;

import g.b.k.j_2;

/**
 * Activity that calls {@link #onFinishing()} when it is stopped while finishing.
 */
public abstract class BaseActivity extends j_2 {

    public void onFinishing() {
        // no-op by default
    }

    @Override
    public void onStop() {
        // isFinishing tells leaving for good apart from going to the background. onFinishing runs
        // before the superclass stop.
        if (isFinishing()) {
            onFinishing();
        }
        super.onStop();
    }

}
