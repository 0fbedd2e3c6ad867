/*
 * Robolectric tests for the merger screen, opened directly with an array of picked sounds as the
 * multi picker would pass them. The merger helper creates a WAV file for each title and length
 * pair, adds it to the fake media store and wraps it in a picker entity. The titles helper reads
 * the adapter's display names in order, which the tests use to check reordering and deletion. The
 * tests cover dragging rows, playing and deleting with a minimum of two sounds, saving a
 * concatenation through the result screen, and the confirmation that Back asks for before leaving
 * unsaved work.
 */
package funny.effect.sounds.merger;

import static funny.effect.sounds.TestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.mysound.SoundFolders;
import app.picker.SoundPickerEntity;
import funny.effect.sounds.result.SoundResultActivity;
import inmix.voice.master.R;

@RunWith(RobolectricTestRunner.class)
public class MergerTest {

    @Before
    public void setUp() {
        grantStorage();
        FakeMediaStore.install();
        playableMedia();
    }

    /** The merger as the multi picker opens it with the given sounds (title, ms). */
    private MergerActivity merger(Object... sounds) {
        // sounds alternates a String title and an Integer length in ms; the entity IDs start at 1,
        // and the third wav argument is 300, 500, 700 for the first three sounds.
        SoundPickerEntity[] picked = new SoundPickerEntity[sounds.length / 2];
        for (int i = 0; i < picked.length; i++) {
            String title = (String) sounds[2 * i];
            int ms = (Integer) sounds[2 * i + 1];
            File file = wav(title, ms, 300 + 200 * i);
            picked[i] = new SoundPickerEntity(i + 1, FakeMediaStore.add(file, title, "a", ms), title, file.length(), ms, file.getAbsolutePath(), "a");
        }
        // The entities go in as an array extra under key_selected, the way the merger receives
        // them.
        return start(MergerActivity.class, new Intent(app(), MergerActivity.class).putExtra("key_selected", picked));
    }

    @SuppressWarnings("unchecked")
    private static List<String> titles(MergerActivity activity) {
        List<String> out = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter's data in order, mapped to display names.
        for (Object o : ((BaseQuickAdapter<SoundPickerEntity, ?>) list.getAdapter()).getData()) out.add(((SoundPickerEntity) o).displayName);
        return out;
    }

    @Test
    public void reorderPlayAndDeleteButNotBelowTwo() {
        MergerActivity activity = merger("a", 300, "b", 300, "c", 300);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        MergerAdapter adapter = (MergerAdapter) list.getAdapter();

        row(list, 0);
        // Moving row 0 to row 2 through the drag callback turns a, b, c into b, c, a.
        adapter.getDraggableModule().getItemTouchHelperCallback().onMoved(list, list.findViewHolderForAdapterPosition(0), 0,
                list.findViewHolderForAdapterPosition(2), 2, 0, 0);
        assertEquals(List.of("b", "c", "a"), titles(activity));

        // Row 1 now holds c; tapping its play toggle checks it.
        CompoundButton play = row(list, 1).findViewById(R.id.operation);
        play.performClick();
        assertTrue("the row plays", play.isChecked());

        // Deleting row 1 (c) leaves b, a; deleting another row is refused because two is the
        // minimum, and a toast says so.
        row(list, 1).findViewById(R.id.delete).performClick();
        assertEquals(List.of("b", "a"), titles(activity));
        row(list, 0).findViewById(R.id.delete).performClick();
        assertEquals(List.of("b", "a"), titles(activity));
        assertEquals(activity.getString(R.string.min_count_hint, 2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveConcatenatesInListOrderOnTheResultScreen() {
        // 400 + 600 gives the 1000 ms duration, and the title joins the names in list order.
        MergerActivity activity = merger("first", 400, "second", 600);
        menuSave(activity);
        clickInDialog(R.id.confirm);

        Intent result = nextStarted();
        assertEquals(SoundResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("audio_merger", result.getStringExtra("key_source"));
        assertEquals("Merge_first_second", result.getStringExtra("key_file_title"));
        assertEquals(1000L, result.getLongExtra("key_duration", 0));
        // The merger finishes once it hands the work to the result screen.
        assertTrue(activity.isFinishing());

        // The result screen writes into the merger folder, so it must exist before that screen
        // starts.
        SoundFolders.mergerDir.mkdirs();
        start(SoundResultActivity.class, result);
        File out = savedFile(SoundFolders.mergerDir, "Merge_first_second");
        // MP3 frames pad the end a little.
        assertTrue(probeMillis(out) + " ms", probeMillis(out) >= 950 && probeMillis(out) < 1250);
    }

    @Test
    public void backAsksBeforeLeavingUnsavedWork() {
        MergerActivity activity = merger("a", 300, "b", 300);
        // Back with unsaved work shows a dialog: a negative answer keeps the merger open, and a
        // positive one finishes it.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        answerDialog(false);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        answerDialog(true);
        assertTrue(activity.isFinishing());
    }
}
