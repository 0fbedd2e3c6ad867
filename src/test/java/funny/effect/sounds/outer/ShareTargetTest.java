/*
 * Tests for the two share-target activities. ChangeVoiceActivity receives ACTION_SEND and
 * TrimAudioActivity receives ACTION_VIEW or ACTION_SEND. A readable sound must start two intents,
 * MainActivity and the matching tool, and the tool must carry key_outer set to true. A content URI
 * that cannot be read must instead show a dialog, then finish without starting anything. Setup
 * grants storage and installs the fake media store before each test.
 */
package funny.effect.sounds.outer;

import static funny.effect.sounds.TestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import funny.effect.sounds.changer.ChangerActivity;
import funny.effect.sounds.main.MainActivity;
import funny.effect.sounds.trimmer.TrimmerActivity;
import inmix.voice.master.R;

@RunWith(RobolectricTestRunner.class)
public class ShareTargetTest {

    @Before
    public void setUp() {
        grantStorage();
        FakeMediaStore.install();
    }

    /** Waits for main and then the tool the share target hands the sound to. */
    private static Intent toolAfterMain() {
        // An array is used because the waitFor lambda can only capture effectively final locals,
        // yet must store the intent it polls.
        Intent[] got = new Intent[2];
        waitFor("main", () -> (got[0] = nextStarted()) != null);
        // The second intent is taken without waiting, so the activity must have started both by
        // the time the first appears.
        got[1] = nextStarted();
        // Main goes under the tool, so back from the tool lands on main.
        Intent main = got[0].getComponent().getClassName().equals(MainActivity.class.getName()) ? got[0] : got[1];
        Intent tool = main == got[0] ? got[1] : got[0];
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(tool.getBooleanExtra("key_outer", false));
        return tool;
    }

    @Test
    public void sharedSoundOpensInTheVoiceChanger() {
        // A content URI is shared, but the tool must get a URI whose path is an existing file.
        Uri shared = FakeMediaStore.add(wav("shared", 300, 440), "shared", "x", 300);
        start(ChangeVoiceActivity.class, new Intent(Intent.ACTION_SEND).setClass(app(), ChangeVoiceActivity.class)
                .setType("audio/x-wav").putExtra(Intent.EXTRA_STREAM, shared));
        Intent tool = toolAfterMain();
        assertEquals(ChangerActivity.class.getName(), tool.getComponent().getClassName());
        assertEquals("shared", tool.getStringExtra("key_file_title"));
        assertTrue(new File(((Uri) tool.getParcelableExtra("key_uri")).getPath()).exists());
    }

    @Test
    public void viewedSoundOpensInTheTrimmer() {
        File file = wav("viewed", 300, 440);
        start(TrimAudioActivity.class, new Intent(Intent.ACTION_VIEW).setClass(app(), TrimAudioActivity.class)
                .setDataAndType(Uri.fromFile(file), "audio/x-wav"));
        Intent tool = toolAfterMain();
        assertEquals(TrimmerActivity.class.getName(), tool.getComponent().getClassName());
        // A file URI that is viewed reaches the trimmer with the same path.
        assertEquals(file.getAbsolutePath(), ((Uri) tool.getParcelableExtra("key_uri")).getPath());
    }

    @Test
    public void anUnreadableShareSaysSoAndCloses() {
        TrimAudioActivity activity = start(TrimAudioActivity.class, new Intent(Intent.ACTION_SEND)
                .setClass(app(), TrimAudioActivity.class).putExtra(Intent.EXTRA_STREAM, Uri.parse("content://media/external/audio/media/404")));
        waitFor("the failure message", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        answerDialog(true);
        assertTrue(activity.isFinishing());
        assertEquals(null, nextStarted());
    }
}
