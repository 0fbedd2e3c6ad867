/*
 * Robolectric tests for the trimmer screen, covering opening a WAV, moving the segment by drag and
 * by 100 ms buttons, playback, saving through the result screen, refusing a clip under 200 ms,
 * asking before leaving with unsaved changes, and the help tour. setUp grants permissions,
 * installs a fake media store and writes the source file into the external cache. It also makes
 * ShadowMediaPlayer report 3000 ms for any source. open() waits for loading and the waveform, then
 * draws once, because the active segment only exists after a draw. Each test then reads or moves
 * that segment.
 */
package funny.effect.sounds.trimmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import app.mysound.SoundFolders;
import app.result.SaveFileDialog;
import funny.effect.sounds.TestKit;
import app.storage.StoragePaths;
import app.trimmer.TrimState;
import funny.effect.sounds.TestAudio;
import funny.effect.sounds.result.SoundResultActivity;
import inmix.voice.master.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestAudio.Scanner.class)
public class TrimmerActivityTest {
    private File source;

    @Before
    public void setUp() throws Exception {
        TestAudio.grantAll();
        TestAudio.installMediaStore();
        // ShadowMediaPlayer has no real decoder, so every data source reports a 3000 ms duration
        // to match the generated file.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The source is written anew for each test; the back-press test rewrites it because the
        // trimmer removes it.
        source = TestAudio.wav(new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "song.wav"), 3000, 22050, 1);
    }

    /** Opens the sound, waits for the waveform and draws once so the first segment exists. */
    private TrimmerActivity open() {
        // The title "song" is the base of the saved clip's name, Clip_song.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrimmerActivity.class)
                .putExtra("key_uri", Uri.fromFile(source)).putExtra("key_file_title", "song");
        TrimmerActivity activity = Robolectric.buildActivity(TrimmerActivity.class, intent).setup().get();
        // Loading and waveform building run off the main thread, so the waits poll with timeouts
        // of 15 s and 10 s.
        TestAudio.await("load", 15000, () -> activity.loaded);
        TrimmerView trimmer = activity.findViewById(R.id.trimmer);
        TestAudio.await("waveform", 10000, () -> trimmer.waveBitmap != null);
        // Drawn at the size the window gave it, so a later layout pass (the ad container's) keeps it.
        trimmer.draw(new Canvas(Bitmap.createBitmap(trimmer.getWidth(), trimmer.getHeight(), Bitmap.Config.ARGB_8888)));
        // The draw above is what creates activeSegment; without it every later segment lookup
        // would be null.
        assertNotNull("segment", trimmer.activeSegment);
        return activity;
    }

    private static TrimState segment(TrimmerActivity activity) {
        return ((TrimmerView) activity.findViewById(R.id.trimmer)).activeSegment;
    }

    /**
     * Builds a single-pointer event at view coordinates, dispatches it and recycles it so it is
     * not reused.
     */
    private static void touch(View view, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void openCopiesTheSoundAndShowsItsWaveform() {
        TrimmerActivity activity = open();
        TrimmerView trimmer = activity.findViewById(R.id.trimmer);
        // Opening copies the source into StoragePaths.trimmerTmp, which must hold more than 44
        // bytes.
        assertTrue(StoragePaths.trimmerTmp.length() > 44);
        assertEquals(View.VISIBLE, trimmer.getVisibility());
        assertEquals(3000, trimmer.getDuration());
        TrimState segment = segment(activity);
        // The segment must lie within the 0 to 3000 ms duration and be non-empty.
        assertTrue(segment.getStartTime() >= 0 && segment.getEndTime() <= 3000 && segment.getEndTime() > segment.getStartTime());
    }

    @Test
    public void handlesAndHundredMillisecondButtonsMoveTheSegment() {
        TrimmerActivity activity = open();
        TrimState segment = segment(activity);
        TrimmerView trimmer = activity.findViewById(R.id.trimmer);
        // Drag the start handle to the left.
        float x = segment.startHandle.position - 5, y = trimmer.getHeight() / 2f;
        // The press lands 5 px left of the start handle's position and is dragged 40 px further
        // left, so the start time must fall.
        long before = segment.getStartTime();
        touch(trimmer, MotionEvent.ACTION_DOWN, x, y);
        touch(trimmer, MotionEvent.ACTION_MOVE, x - 40, y);
        touch(trimmer, MotionEvent.ACTION_UP, x - 40, y);
        // Idling runs any updates posted by the touch handling before the start time is read.
        ShadowLooper.idleMainLooper();
        long dragged = segment.getStartTime();
        assertTrue("dragged " + before + " -> " + dragged, dragged < before);

        // The start endpoint's right button adds 100 ms.
        TrimmerEndpointView endpoint = activity.findViewById(R.id.endpoint_start);
        // The endpoint view is measured and laid out by hand so helper.rightBounds has real
        // coordinates to tap.
        endpoint.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        endpoint.layout(0, 0, endpoint.getMeasuredWidth(), endpoint.getMeasuredHeight());
        float rx = endpoint.helper.rightBounds.centerX(), ry = endpoint.helper.rightBounds.centerY();
        touch(endpoint, MotionEvent.ACTION_DOWN, rx, ry);
        touch(endpoint, MotionEvent.ACTION_UP, rx, ry);
        long nudged = segment.getStartTime();
        // The right button must add 100 ms, with 20 ms of slack either way.
        assertTrue("nudged " + dragged + " -> " + nudged, Math.abs(nudged - dragged - 100) <= 20);
    }

    @Test
    public void playPlaysTheSegment() {
        TrimmerActivity activity = open();
        TrimmerView trimmer = activity.findViewById(R.id.trimmer);
        // No looper idling from here: the playing wave animates without end.
        ((CheckBox) activity.findViewById(R.id.switcher)).setChecked(true);
        // Checking the switcher starts playback of the active segment itself, and makes the play
        // wave visible.
        assertTrue(trimmer.player.player.isPlaying());
        assertEquals(segment(activity), trimmer.player.trimmer);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play_wave).getVisibility());
    }

    @Test
    public void saveOpensTheResultScreenWhichCutsTheClip() throws Exception {
        TrimmerActivity activity = open();
        TrimState segment = segment(activity);
        // The save menu opens a SaveFileDialog, and its confirm button starts the result screen.
        assertTrue(TestKit.menuSave(activity) instanceof SaveFileDialog);
        TestKit.clickInDialog(R.id.confirm);
        Intent next = TestKit.nextStarted();
        assertEquals(SoundResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("audio_trimmer", next.getStringExtra("key_source"));
        assertEquals("Clip_song", next.getStringExtra("key_file_title"));
        // The result intent carries the segment's start and its length (end minus start), not the
        // end time.
        assertEquals(segment.getStartTime(), next.getLongExtra("key_start", -1));
        assertEquals(segment.getEndTime() - segment.getStartTime(), next.getLongExtra("key_duration", -1));

        SoundResultActivity result = Robolectric.buildActivity(SoundResultActivity.class, next).setup().get();
        File clip = new File(SoundFolders.audioTrimmerDir, "Clip_song.mp3");
        // The result screen cuts Clip_song.mp3 into the trimmer folder; the test waits until it is
        // idle and the file is non-empty.
        TestAudio.await("clip saved", 20000, () -> result.isIdle() && clip.length() > 0);
    }

    @Test
    public void aClipUnder200msIsRefused() {
        TrimmerActivity activity = open();
        TrimState segment = segment(activity);
        // The end handle is placed 150 ms after the start, using timeToPosition, which is under
        // the 200 ms minimum.
        segment.endHandle.setPosition(segment.startHandle.position + segment.timeToPosition(150));
        // Resetting first makes the latest dialog the one this save attempt shows.
        ShadowDialog.reset();
        TrimmerActivity.saveTrimmedClip(activity);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A plain message dialog with trim_too_short is shown instead of the save dialog.
        assertFalse(dialog instanceof SaveFileDialog);
        android.widget.TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.trim_too_short), message.getText().toString());
    }

    @Test
    public void leavingWithUnsavedChangesAsksFirst() throws Exception {
        TrimmerActivity activity = open();
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        // With the segment untouched, back leaves at once.
        assertTrue("unchanged: leaves at once", activity.isFinishing());

        // The trimmer removes an opened file that lies in the app's own folders: make it again.
        TestAudio.wav(source, 3000, 22050, 1);
        TrimmerActivity edited = open();
        // Moving the start handle by 10 counts as an unsaved change, so back shows the
        // unsaved_hint dialog and stays open.
        segment(edited).startHandle.moveBy(10);
        edited.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(edited.isFinishing());
        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(edited.getString(R.string.unsaved_hint), message.getText().toString());
    }

    @Test
    public void helpShowsTheTour() {
        TrimmerActivity activity = open();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_help, 0);
        // Idling lets the tour view be added after the help action.
        ShadowLooper.idleMainLooper();
        assertTrue("tour view added", TestKit.tourShown(activity));
    }
}
