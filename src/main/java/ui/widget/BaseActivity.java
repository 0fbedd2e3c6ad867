package ui.widget;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.lifecycle.LifecycleListener;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

/**
 * Activity that calls {@link #onFinishing()} when it is stopped while finishing.
 */
public abstract class BaseActivity extends AppCompatActivity implements CoroutineScope {

    // Coroutines started in this scope run on the main thread and end with the activity.
    private final CompletableJob job = JobKt.Job(null);

    /**
     * Registers lifecycle listeners on this activity's lifecycle.
     */
    public final LifecycleDispatcher lifecycleDispatcher = new LifecycleDispatcher();

    public final class LifecycleDispatcher {
        public void addListener(LifecycleListener listener) {
            getLifecycle().addObserver(listener);
        }
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain().plus(job);
    }

    public View findCachedView(int id) {
        return findViewById(id);
    }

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

    @Override
    public void onDestroy() {
        job.cancel(null);
        super.onDestroy();
    }

}
