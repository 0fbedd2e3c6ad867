/*
 * Robolectric tests for the mixer screen, opened directly with a 500 ms and a 1000 ms sound as the
 * multi picker would pass them. track finds a sound's track view among the controller's children
 * by display name, so the tests can set one track's volume slider and read its player. The tests
 * check that the slider sets both the label and the track's volume, that the play switch starts
 * and stops both tracks together, and that saving passes each path with its own volume and the
 * longest duration to the result screen, which writes the mixed file. Back asks before leaving
 * unsaved work.
 */
package funny.effect.sounds.mixer;

import static funny.effect.sounds.TestKit.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.mixer.MixerTrackView;
import app.mysound.SoundFolders;
import app.picker.SoundPickerEntity;
import funny.effect.sounds.result.SoundResultActivity;
import inmix.voice.master.R;

@RunWith(RobolectricTestRunner.class)
public class MixerTest {

    @Before
    public void setUp() {
        grantStorage();
        FakeMediaStore.install();
        playableMedia();
    }

    /** The mixer as the multi picker opens it: a 500 ms "short" and a 1000 ms "long" sound. */
    private MixerActivity mixer() {
        // Two files of different length and a different third wav argument, so the tracks differ.
        File a = wav("short", 500, 440), b = wav("long", 1000, 660);
        SoundPickerEntity[] picked = {
                new SoundPickerEntity(1, FakeMediaStore.add(a, "short", "x", 500), "short", a.length(), 500, a.getAbsolutePath(), "x"),
                new SoundPickerEntity(2, FakeMediaStore.add(b, "long", "x", 1000), "long", b.length(), 1000, b.getAbsolutePath(), "x")};
        // The entities go in as an array extra under key_selected, the way the mixer receives
        // them.
        return start(MixerActivity.class, new Intent(app(), MixerActivity.class).putExtra("key_selected", picked));
    }

    private static MixerTrackView track(MixerActivity activity, String title) {
        MixerController controller = activity.findViewById(R.id.mixer_controller);
        // Children that are not track views are skipped; a title that matches no track fails the
        // test.
        for (int i = 0; i < controller.getChildCount(); i++) {
            if (controller.getChildAt(i) instanceof MixerTrackView
                    && ((MixerTrackView) controller.getChildAt(i)).audioItem.displayName.equals(title)) {
                return (MixerTrackView) controller.getChildAt(i);
            }
        }
        throw new AssertionError("no track " + title);
    }

    @Test
    public void tracksPlayTogetherAtTheirOwnVolume() {
        MixerActivity activity = mixer();
        MixerTrackView quiet = track(activity, "short");
        ((SeekBar) quiet.findViewById(R.id.seek_bar)).setProgress(25);
        assertEquals("25%", ((TextView) quiet.findViewById(R.id.volume_value)).getText().toString());

        assertEquals(0.25f, quiet.volume, 0.001f);

        CheckBox play = activity.findViewById(R.id.switcher);
        // Checked and read at once: the shadow player's clock-driven completion stays out of it.
        play.setChecked(true);
        // The play wave shows while playing and is hidden once stopped.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.play_wave).getVisibility());
        // The play switch starts both tracks together and stops both together.
        assertTrue(track(activity, "short").playback.isPlaying());
        assertTrue(track(activity, "long").playback.isPlaying());
        play.setChecked(false);
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.play_wave).getVisibility());
        assertFalse(track(activity, "short").playback.isPlaying());
        assertFalse(track(activity, "long").playback.isPlaying());
    }

    @Test
    public void saveMixesToTheLongestWithEachTracksVolume() {
        MixerActivity activity = mixer();
        // The shortest length is selected by default.
        assertEquals(R.id.shortest, ((RadioGroup) activity.findViewById(R.id.duration_view)).getCheckedRadioButtonId());
        ((SeekBar) track(activity, "short").findViewById(R.id.seek_bar)).setProgress(0);
        ((RadioGroup) activity.findViewById(R.id.duration_view)).check(R.id.longest);

        menuSave(activity);
        clickInDialog(R.id.confirm);
        Intent result = nextStarted();
        assertEquals(SoundResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("audio_mixer", result.getStringExtra("key_source"));
        // The title joins the track names in their order.
        assertEquals("Mixer_short_long", result.getStringExtra("key_file_title"));
        assertTrue(result.getBooleanExtra("key_longest", false));
        assertEquals(1000L, result.getLongExtra("key_duration", 0));
        // Each volume goes with its own path: the muted one with "short".
        int shortAt = result.getStringArrayListExtra("key_path_list").indexOf(new File(app().getCacheDir(), "short.wav").getAbsolutePath());
        assertEquals(0f, result.getFloatArrayExtra("key_volume_list")[shortAt], 0.001f);
        // With two tracks, the other index is 1 - shortAt, and that track keeps full volume.
        assertEquals(1f, result.getFloatArrayExtra("key_volume_list")[1 - shortAt], 0.001f);

        // The result screen writes into the mixer folder, so it must exist before that screen
        // starts.
        SoundFolders.mixerDir.mkdirs();
        start(SoundResultActivity.class, result);
        File out = savedFile(SoundFolders.mixerDir, "Mixer_short_long");
        // The longest track is 1000 ms, and the range 950 ms to under 1250 ms leaves room for the
        // encoder's frames.
        assertTrue(probeMillis(out) + " ms", probeMillis(out) >= 950 && probeMillis(out) < 1250);
    }

    @Test
    public void backAsksBeforeLeavingUnsavedWork() {
        MixerActivity activity = mixer();
        // Back shows a dialog: a negative answer keeps the mixer open, and a positive one finishes
        // it.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        answerDialog(false);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        answerDialog(true);
        assertTrue(activity.isFinishing());
    }
}
