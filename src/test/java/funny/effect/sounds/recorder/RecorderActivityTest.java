/*
 * Tests for the hold-to-record screen. open(from) starts RecorderActivity with a key_from mode.
 * touch() sends a synthetic MotionEvent to the record button. The tests check three things: a long
 * enough hold returns a WAV to the trimmer caller; a take that is too short or cancelled is
 * dropped; and onRecordStopped, called directly, routes a finished take according to key_from.
 */
package funny.effect.sounds.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.result.SaveFileDialog;
import funny.effect.sounds.TestAudio;
import funny.effect.sounds.changer.ChangerActivity;
import inmix.voice.master.R;

@RunWith(RobolectricTestRunner.class)
public class RecorderActivityTest {

    @Before
    public void setUp() {
        TestAudio.grantAll();
        // The folder is fixed once per process; Robolectric gives each test fresh storage folders.
        app.recorder.RecorderController.outputDir.mkdirs();
    }

    private static RecorderActivity open(int from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecorderActivity.class).putExtra("key_from", from);
        return Robolectric.buildActivity(RecorderActivity.class, intent).setup().get();
    }

    private static void touch(View view, int action) {
        // Down time and event time are equal, and the point (20, 20) lies inside the button.
        // recycle returns the event to the pool once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 20f, 20f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Hold, wait, release: the trimmer mode hands the new WAV back to its caller. */
    @Test
    public void holdToRecordMakesAWavReturnedToTheTrimmer() throws Exception {
        RecorderActivity activity = open(R.string.audio_trimmer);
        View button = activity.findViewById(R.id.recorder);
        touch(button, MotionEvent.ACTION_DOWN);
        // The one-second minimum is measured on the wall clock, the recorder's pacing on the looper clock.
        Thread.sleep(1300);
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        Thread.sleep(200);
        touch(button, MotionEvent.ACTION_UP);
        // Finishing is the sign that a result has been set, and this can take up to 15 s.
        TestAudio.await("recording result", 15000, activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        File wav = new File(((Uri) result.getParcelableExtra("key_uri")).getPath());
        byte[] bytes = Files.readAllBytes(wav.toPath());
        // "RIFF" opens a WAV file, and a length over the 44-byte canonical header means sample
        // data was written.
        assertEquals("RIFF", new String(bytes, 0, 4));
        assertTrue("has samples", bytes.length > 44);
        // A returned duration below 1000 ms would mean the one-second minimum was not kept.
        assertTrue(result.getLongExtra("key_duration", 0) >= 1000);
    }

    @Test
    public void tooShortOrCancelledRecordingIsDropped() throws Exception {
        RecorderActivity activity = open(R.string.audio_trimmer);
        RecordingButton button = activity.findViewById(R.id.recorder);
        touch(button, MotionEvent.ACTION_DOWN);
        // 150 ms is well under the one-second minimum, so the take is dropped with a toast.
        Thread.sleep(150);
        touch(button, MotionEvent.ACTION_UP);
        TestAudio.await("stop report", 5000, () -> ShadowToast.getLatestToast() != null);

        assertEquals(activity.getString(R.string.record_too_short), ShadowToast.getTextOfLatestToast());
        // A null currentFile shows that the dropped take left no pending output, and the screen
        // stays open.
        assertNull(button.touchHandler.currentFile);
        assertTrue(!activity.isFinishing());

        // A gesture the system cancels ends the take as a slide-up does.
        touch(button, MotionEvent.ACTION_DOWN);
        // ACTION_CANCEL arrives straight after the down event and must release the pressed state.
        touch(button, MotionEvent.ACTION_CANCEL);
        assertTrue(!button.isPressed());
        TestAudio.await("cancel report", 5000, () -> button.touchHandler.currentFile == null);
        // After a cancel, no write task may remain in the engine.
        assertNull(button.touchHandler.engine.writeTask);
    }

    @Test
    public void recordingIsRoutedByKeyFrom() throws Exception {
        File wav = TestAudio.wav(new File(RuntimeEnvironment.getApplication().getFilesDir(), "take.wav"), 1500, 16000, 1);

        RecorderActivity changer = open(R.string.voice_changer);
        // Calling onRecordStopped directly skips real recording. The values true and 1500 make a
        // valid take.
        changer.onRecordStopped(true, 1500, wav);
        Intent next = shadowOf(changer).getNextStartedActivity();
        assertEquals(ChangerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Uri.fromFile(wav), next.getParcelableExtra("key_uri"));

        // With no mode, a valid take opens nothing.
        RecorderActivity none = open(0);
        none.onRecordStopped(true, 1500, wav);
        assertNull(shadowOf(none).getNextStartedActivity());

        // The scene recorder mode asks for a name through SaveFileDialog instead of starting an
        // activity.
        RecorderActivity scene = open(R.string.scene_recorder);
        scene.onRecordStopped(true, 1500, wav);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SaveFileDialog);
        assertTrue(dialog.isShowing());
    }
}
