/*
 * Tests for the result screen in two modes. With key_source set to scene_recorder and a recording
 * path, a RecordingSaver encodes the WAV to MP3 in the scene folder and deletes the input once it
 * succeeds. With my_sound and a URI, the given sound is shown without saving. After a save, the
 * tests press back, share, the play toggle, the set-as ringtone buttons and the contacts button.
 * settleClicks() lets the shared click actor finish its pause before the next test starts.
 */
package funny.effect.sounds.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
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

import java.io.File;

import app.mysound.SoundFolders;
import app.result.RecordingSaver;
import funny.effect.sounds.TestAudio;
import funny.effect.sounds.main.MainActivity;
import inmix.voice.master.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestAudio.Scanner.class)
public class SoundResultActivityTest {

    @Before
    public void setUp() {
        TestAudio.grantAll();
        TestAudio.installMediaStore();
        TestAudio.addOutsideActivities();
        TestAudio.allowWriteSettings();
        // Every data source reports a 1500 ms duration and no preparation delay, so the player can
        // prepare without decoding.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1500, 0));
    }

    /** The scene-recorder saver encodes the recording to MP3, publishes it and shows the player and actions. */
    private SoundResultActivity saveRecording(String title) throws Exception {
        SoundResultActivity activity = startSave(TestAudio.wav(new File(RuntimeEnvironment.getApplication().getFilesDir(), title + ".wav"), 1500, 16000, 1), title);
        // A finished save is recognised by an idle activity with the share item present in the
        // toolbar. The wait allows up to 20 s.
        TestAudio.await("save and result", 20000, () -> activity.isIdle()
                && ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_share) != null);
        return activity;
    }

    private static SoundResultActivity startSave(File take, String title) {
        // key_is_mp3 and 128k choose MP3 output, and the expected file name memo.mp3 confirms it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoundResultActivity.class)
                .putExtra("key_source", "scene_recorder").putExtra("key_recording_path", take.getPath())
                .putExtra("key_file_title", title).putExtra("key_is_mp3", true).putExtra("key_bitrate", "128k")
                .putExtra("key_duration", 1500L);
        SoundResultActivity activity = Robolectric.buildActivity(SoundResultActivity.class, intent).setup().get();
        // The saver must already be assigned when setup() returns.
        assertTrue(activity.saveTask instanceof RecordingSaver);
        return activity;
    }


    /**
     * The set-as buttons go through one process-wide click actor that pauses 300 ms (looper time) after each click;
     * Robolectric drops the pending resume when a test ends, which would leave it stuck for the next test.
     */
    private static void settleClicks() {
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void saverEncodesThePublishedFileAndBackReturnsToMain() throws Exception {
        SoundResultActivity activity = saveRecording("memo");
        File saved = new File(SoundFolders.sceneRecorderDir, "memo.mp3");
        // If the assertion fails, the path is reported as its message.
        assertTrue(saved.getPath(), saved.length() > 0);
        assertFalse("recording removed", new File(RuntimeEnvironment.getApplication().getFilesDir(), "memo.wav").exists());

        // After a save, pressing back starts MainActivity and finishes this screen.
        activity.onBackPressed();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** A take that cannot be encoded is kept, and the failure is shown. */
    @Test
    public void aFailedSaveKeepsTheRecording() throws Exception {
        File take = new File(RuntimeEnvironment.getApplication().getFilesDir(), "broken.wav");
        // A few bytes of text are not a WAV file, so encoding has to fail.
        java.nio.file.Files.write(take.toPath(), "not audio".getBytes());
        SoundResultActivity activity = startSave(take, "broken");
        TestAudio.await("save failure", 20000, () -> activity.isIdle()
                && activity.getString(R.string.operation_failure).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // When the save fails, the input recording stays on disk.
        assertTrue(take.exists());
    }

    @Test
    public void shareSendsTheSound() throws Exception {
        SoundResultActivity activity = saveRecording("shared");
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_share, 0);
        TestAudio.await("share chooser", 5000, () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Accepts either a chooser that wraps the send intent or a bare send intent.
        Intent send = Intent.ACTION_CHOOSER.equals(chooser.getAction()) ? chooser.getParcelableExtra(Intent.EXTRA_INTENT) : chooser;
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void playTogglesThePlayer() throws Exception {
        SoundResultActivity activity = saveRecording("played");
        View player = activity.findViewById(R.id.audio_player);
        CheckBox switcher = player.findViewById(R.id.switcher);
        // No looper idling from here: the playing wave animates without end.
        switcher.performClick();
        assertTrue(switcher.isChecked());
        assertEquals(View.VISIBLE, player.findViewById(R.id.play_wave).getVisibility());
        switcher.performClick();
        assertEquals(View.GONE, player.findViewById(R.id.play_wave).getVisibility());
    }

    @Test
    public void setsTheSoundAsCallAlarmAndNotificationRingtone() throws Exception {
        SoundResultActivity activity = saveRecording("tone");
        // Each pair links a set-as button to the RingtoneManager type it must set.
        int[][] cases = {{R.id.call_ringtone, RingtoneManager.TYPE_RINGTONE},
                {R.id.alarm_ringtone, RingtoneManager.TYPE_ALARM},
                {R.id.notification_ringtone, RingtoneManager.TYPE_NOTIFICATION}};
        for (int[] c : cases) {
            // The set-as buttons drop a click that follows another within a short time.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            // Resetting makes the wait below see only this round's dialog, not the previous
            // confirmation.
            ShadowDialog.reset();
            activity.findViewById(c[0]).performClick();
            TestAudio.await("set-as confirmation", 5000, () -> ShadowDialog.getLatestDialog() != null);
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestAudio.await("ringtone " + c[1], 5000, () -> RingtoneManager.getActualDefaultRingtoneUri(activity, c[1]) != null);
            Uri set = RingtoneManager.getActualDefaultRingtoneUri(activity, c[1]);
            // The ringtone URI points into the media store, so the saved MP3 was published there.
            assertTrue(set.toString(), set.toString().startsWith("content://media/"));
        }
        // Lets the pause from the last click end so the next test's click is not dropped.
        settleClicks();
    }

    @Test
    public void contactRingtoneOpensTheContactPicker() throws Exception {
        SoundResultActivity activity = saveRecording("contact");
        // The click actor is shared by the whole process, so a second of looper time lets any
        // earlier pause end before this click.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        activity.findViewById(R.id.contacts_ringtone).performClick();
        TestAudio.await("contact picker", 5000, () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
        settleClicks();
    }

    @Test
    public void mySoundSourceShowsTheGivenSoundWithoutSaving() throws Exception {
        File sound = TestAudio.wav(new File(SoundFolders.voiceChangerDir, "kept.wav"), 800, 16000, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoundResultActivity.class)
                .putExtra("key_source", "my_sound").putExtra("key_uri", Uri.parse("content://media/external/audio/media/77"))
                .putExtra("key_file_title", "kept");
        SoundResultActivity activity = Robolectric.buildActivity(SoundResultActivity.class, intent).setup().get();
        TestAudio.await("result", 5000, () -> ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_share) != null);
        // The my_sound source creates no save task.
        assertEquals(null, activity.saveTask);
        activity.onBackPressed();
        // In this mode back starts nothing, unlike back after a save.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // Showing the sound leaves the file in place.
        assertTrue(sound.exists());
    }
}
