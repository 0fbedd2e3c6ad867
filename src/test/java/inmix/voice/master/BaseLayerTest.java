/*
 * Robolectric tests for the app's base layer. They check that the application publishes itself as
 * the app context, and that notifyHandler forwards events to the static navigationHandler. They
 * also check that BaseActivity reports every lifecycle event to its dispatcher's listeners, calls
 * onFinishing, and cancels its coroutine scope on destroy. navigationHandler is global state, so
 * it is set back to null in a finally block.
 */
package inmix.voice.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseAppKt;
import app.lifecycle.LifecycleListener;
import funny.effect.sounds.App;
import kotlin.Unit;
import kotlinx.coroutines.JobKt;
import ui.widget.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

    /**
     * A minimal BaseActivity that only records whether onFinishing was called.
     */
    public static class Screen extends BaseActivity {
        boolean finishing;

        @Override
        public void onFinishing() {
            finishing = true;
        }
    }

    @Test
    public void applicationPublishesItsContextAndDebugFlag() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, BaseAppKt.getAppContext());
        // The manifest does not mark the app debuggable.
        assertFalse(BaseAppKt.isDebuggable());
    }

    @Test
    public void notifyHandlerHandsEventsToTheRegisteredHandler() {
        List<String> seen = new ArrayList<>();
        BaseAppKt.navigationHandler = (name, bundle) -> {
            // Records each event as name plus bundle size, so the assertion can tell what the
            // handler received.
            seen.add(name + ":" + bundle.size());
            return Unit.INSTANCE;
        };
        try {
            Bundle one = new Bundle();
            one.putString("k", "v");
            // With 0 as the last argument the handler got the one-key bundle; with 2 it got an
            // empty bundle, as the expected "empty:0" shows.
            BaseAppKt.notifyHandler("given", one, 0);
            BaseAppKt.notifyHandler("empty", one, 2);
        } finally {
            // Cleared even if a call throws, so no other test inherits this handler.
            BaseAppKt.navigationHandler = null;
        }
        assertEquals(List.of("given:1", "empty:0"), seen);
    }

    @Test
    public void baseActivityDispatchesLifecycleAndEndsItsScope() {
        List<String> events = new ArrayList<>();
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).create();
        Screen screen = controller.get();
        // The listener is added only after create(), yet the expected list starts with ON_CREATE,
        // so the create event still reaches it.
        screen.lifecycleDispatcher.addListener(new LifecycleListener() {
            @Override public void onCreate(LifecycleOwner owner) { }
            @Override public void onDestroy(LifecycleOwner owner) { }
            @Override public void onPause(LifecycleOwner owner) { }
            @Override public void onResume(LifecycleOwner owner) { }
            @Override public void onStart(LifecycleOwner owner) { }
            @Override public void onStop(LifecycleOwner owner) { }

            @Override
            public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                events.add(event.name());
            }
        });
        controller.start().resume();
        assertTrue(JobKt.isActive(screen.getCoroutineContext()));
        // finish() comes before pause and stop, so onFinishing has run by the time stop completes.
        screen.finish();
        controller.pause().stop();
        assertTrue(screen.finishing);
        controller.destroy();
        // After destroy, the activity's coroutine job is no longer active, so its scope has ended.
        assertFalse(JobKt.isActive(screen.getCoroutineContext()));
        assertEquals(List.of("ON_CREATE", "ON_START", "ON_RESUME", "ON_PAUSE", "ON_STOP", "ON_DESTROY"), events);
    }
}
