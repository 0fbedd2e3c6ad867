/*
 * Robolectric tests for the list of saved sounds. Each test first empties the six output folders,
 * then writes three WAV files into three of them with increasing modification times. open() starts
 * the activity and polls until its adapter holds all three rows. The menu() and confirm() helpers
 * press a row's menu item and the dialog's positive button, and each idles the main looper so that
 * posted work has run before the next assertion. rowView() lays out the RecyclerView so that a
 * real row view exists for click calls.
 */
package funny.effect.sounds.mysound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.mysound.ItemMenuListener;
import app.mysound.NameFilterHandler;
import app.mysound.SoundFolders;
import app.result.AudioFile;
import funny.effect.sounds.TestAudio;
import funny.effect.sounds.result.SoundResultActivity;
import inmix.voice.master.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestAudio.Scanner.class)
public class MySoundActivityTest {
    /**
     * Their modification times fix the expected list order. Delete tests remove newest, and the
     * rename test moves older.
     */
    private File older, middle, newest;

    @Before
    public void setUp() throws Exception {
        TestAudio.grantAll();
        TestAudio.installMediaStore();
        TestAudio.addOutsideActivities();
        // Clearing every folder makes the list hold exactly the three files written below. A
        // leftover file would keep open() from ever seeing a size of three.
        for (File dir : new File[]{SoundFolders.voiceChangerDir, SoundFolders.audioTrimmerDir, SoundFolders.sceneRecorderDir,
                SoundFolders.formatConverterDir, SoundFolders.mergerDir, SoundFolders.mixerDir}) {
            File[] old = dir.listFiles();
            // listFiles returns null for a folder that does not exist or cannot be listed, so such
            // a folder is skipped.
            if (old != null) for (File f : old) f.delete();
        }
        older = TestAudio.wav(new File(SoundFolders.voiceChangerDir, "Robot_alpha.wav"), 300, 8000, 1);
        middle = TestAudio.wav(new File(SoundFolders.audioTrimmerDir, "Clip_beta.wav"), 300, 8000, 1);
        newest = TestAudio.wav(new File(SoundFolders.sceneRecorderDir, "gamma.wav"), 300, 8000, 1);
        // With 1.0e12, 1.1e12 and 1.2e12 ms, newest-first order is gamma, Clip_beta, Robot_alpha,
        // whatever order the files were written in.
        older.setLastModified(1_000_000_000_000L);
        middle.setLastModified(1_100_000_000_000L);
        newest.setLastModified(1_200_000_000_000L);
    }

    /**
     * Polls for up to 10 s instead of asserting at once, so that list loading which ends after
     * setup() returns is still covered.
     */
    private static MySoundActivity open() {
        MySoundActivity activity = Robolectric.buildActivity(MySoundActivity.class).setup().get();
        TestAudio.await("list", 10000, () -> activity.getSoundAdapter().getData().size() == 3);
        return activity;
    }

    private static List<String> names(MySoundActivity activity) {
        List<String> names = new ArrayList<>();
        // The names compared below carry no ".wav" suffix, so getName yields the bare title.
        for (AudioFile f : activity.getSoundAdapter().getData()) names.add(f.getName());
        return names;
    }

    /**
     * Builds the same listener a row popup would use, anchored to a throwaway FrameLayout, and
     * fires the item id directly. Idling afterwards lets the click's posted work, such as showing
     * a dialog, run.
     */
    private static void menu(MySoundActivity activity, int position, int id) {
        new ItemMenuListener(activity, position, activity.getSoundAdapter().getItem(position), new android.widget.FrameLayout(activity))
                .onMenuItemClick(new RoboMenuItem(id));
        ShadowLooper.idleMainLooper();
    }

    /**
     * This casts the latest dialog to an AppCompat AlertDialog, so any other dialog type throws
     * ClassCastException here.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsCreatedSoundsNewestFirstAndOpensOneInTheResultScreen() {
        MySoundActivity activity = open();
        assertEquals(List.of("gamma", "Clip_beta", "Robot_alpha"), names(activity));

        // In newest-first order, position 1 is Clip_beta, which the title extra confirms.
        activity.onItemClick(activity.getSoundAdapter(), rowView(activity, 1), 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SoundResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("my_sound", intent.getStringExtra("key_source"));
        assertEquals("Clip_beta", intent.getStringExtra("key_file_title"));
    }

    @Test
    public void deleteAsksThenRemovesTheFile() {
        MySoundActivity activity = open();
        // Position 0 is gamma, the newest file.
        menu(activity, 0, R.id.menu_delete);
        confirm();
        assertEquals(List.of("Clip_beta", "Robot_alpha"), names(activity));
        // The adapter has already shrunk at this point, but the file's removal is awaited because
        // deletion on disk may finish later.
        TestAudio.await("file deleted", 5000, () -> !newest.exists());
    }

    @Test
    public void selectSeveralThenDeleteThemAll() {
        MySoundActivity activity = open();
        // Select on row 0 turns on editing mode with that row already chosen, so one more click
        // brings the count to two.
        menu(activity, 0, R.id.menu_select);
        assertTrue(activity.getSoundAdapter().isEditing);
        // Position 2 is Robot_alpha. If the RecyclerView is absent, a null view is passed.
        activity.onItemClick(activity.getSoundAdapter(), activity.findViewById(R.id.recycler_view) == null ? null : rowView(activity, 2), 2);
        assertEquals(2, activity.getSoundAdapter().selectedItems.size());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's delete acts on the whole selection, not on a single row.
        toolbar.getMenu().performIdentifierAction(R.id.menu_delete, 0);
        ShadowLooper.idleMainLooper();
        confirm();
        // Only the unselected middle row survives, and deleting also leaves editing mode.
        assertEquals(List.of("Clip_beta"), names(activity));
        assertFalse(activity.getSoundAdapter().isEditing);
        TestAudio.await("files deleted", 5000, () -> !newest.exists() && !older.exists());
        assertTrue(middle.exists());
    }

    /**
     * Measuring at exactly 480x2000 and calling layout makes the RecyclerView bind its rows. If a
     * row did not fit in that height, findViewHolderForAdapterPosition would return null and this
     * would throw.
     */
    private static android.view.View rowView(MySoundActivity activity, int position) {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void searchFiltersByName() {
        MySoundActivity activity = open();
        ArrayList<AudioFile> all = new ArrayList<>(activity.getSoundAdapter().getData());
        // The filter works on a copy of the full list. "BETA" matching "Clip_beta" shows that case
        // is ignored.
        new NameFilterHandler(activity, all).invoke("BETA");
        assertEquals(List.of("Clip_beta"), names(activity));
    }

    @Test
    public void renameThroughTheSaveDialog() {
        MySoundActivity activity = open();
        // Position 2 is Robot_alpha, the older file in the voice changer folder.
        menu(activity, 2, R.id.menu_rename);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.file_alias)).setText("renamed");
        ((Button) dialog.findViewById(R.id.confirm)).performClick();
        TestAudio.await("renamed", 5000, () -> names(activity).contains("renamed"));
        assertFalse(older.exists());
        // The rename stays in the same folder and keeps the .wav extension.
        assertTrue(new File(SoundFolders.voiceChangerDir, "renamed.wav").exists());

        // A rename that cannot happen (the file is gone) keeps the row's name and says it failed.
        menu(activity, 1, R.id.menu_rename);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.file_alias)).setText("lost");
        // Deleting the file between opening the dialog and confirming it forces the rename to
        // fail.
        middle.delete();
        ((Button) dialog.findViewById(R.id.confirm)).performClick();
        // The failure is reported through a toast, so the test waits for that exact text.
        TestAudio.await("failure", 5000, () -> activity.getString(R.string.operation_failure).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Clip_beta", activity.getSoundAdapter().getItem(1).getName());
    }

    @Test
    public void shareSendsTheSound() {
        MySoundActivity activity = open();
        menu(activity, 0, R.id.menu_share);
        TestAudio.await("share", 5000, () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Accepts either a chooser that wraps the send intent in EXTRA_INTENT or a bare send
        // intent.
        Intent send = Intent.ACTION_CHOOSER.equals(chooser.getAction()) ? chooser.getParcelableExtra(Intent.EXTRA_INTENT) : chooser;
        assertEquals(Intent.ACTION_SEND, send.getAction());
    }
}
