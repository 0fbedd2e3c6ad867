/*
 * Tests for the single and multi sound pickers over FakeMediaStore. single() starts the picker
 * with key_target_class and waits for a first page. single0() starts it without waiting, for an
 * empty store. shadowNext() copies each started intent into lastNext, so a waitFor lambda can poll
 * while the test still inspects the intent afterwards. The tests cover paging, search, the banner,
 * row clicks, the document picker, the recorder button and the multi picker's count limits.
 */
package funny.effect.sounds.picker;

import static funny.effect.sounds.TestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ad.binding.AdInfo;
import ad.binding.AdResource;
import app.picker.SoundPickerEntity;
import funny.effect.sounds.converter.FormatConverterActivity;
import funny.effect.sounds.merger.MergerActivity;
import funny.effect.sounds.recorder.RecorderActivity;
import funny.effect.sounds.trimmer.TrimmerActivity;
import funny.effect.sounds.widget.BannerSwitcher;
import inmix.voice.master.R;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    @Before
    public void setUp() {
        grantStorage();
        FakeMediaStore.install();
        playableMedia();
    }

    private SinglePickerActivity single(Class<?> target) {
        Intent intent = new Intent(app(), SinglePickerActivity.class).putExtra("key_target_class", target.getName());
        SinglePickerActivity activity = start(SinglePickerActivity.class, intent);
        waitFor("the first page", () -> activity.getAdapter().getData().size() > 0);
        return activity;
    }

    @Test
    public void singlePickerListsMediaStoreNewestFirstAndPagesOn() {
        File tone = wav("tone", 300, 440);
        // This 50 ms entry is added first, which makes it the oldest, and it never appears in
        // either page.
        FakeMediaStore.add(tone, "too short", "x", 50);
        for (int i = 1; i <= 25; i++) FakeMediaStore.add(tone, "Sound " + i, "Artist", 300);
        SinglePickerActivity activity = single(TrimmerActivity.class);

        // Twenty-six entries exist, but the first page holds 20 and starts with Sound 25, the last
        // one added.
        assertEquals(20, activity.getAdapter().getData().size());
        assertEquals("Sound 25", activity.getAdapter().getData().get(0).displayName);
        // Binding the last row asks for the next page, which holds the rest but not the 50 ms row.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Position 20 lies one past the twenty loaded items, so it is the adapter's trailing row.
        row(list, 20);
        // The 20 + 5 rows make 25, not 26, because the 50 ms entry is left out.
        waitFor("the next page", () -> activity.getAdapter().getData().size() == 25);
        assertEquals("Sound 1", activity.getAdapter().getData().get(24).displayName);
        // The picker's banner loads with the app's default unit and takes the hint's place.
        ViewGroup banner = activity.findViewById(R.id.ad_container);
        // Displayed child 1 means the switcher has moved from the hint to the banner container.
        waitFor("the banner", () -> banner.getChildCount() > 0 && ((BannerSwitcher) banner.getParent()).getDisplayedChild() == 1);
        assertEquals("placeholder-sound-picker", ((AdInfo) banner.getTag(R.id.tag_ad_info)).unitId);
        // Bound once: the ad has left the cache.
        assertFalse(AdResource.Companion.isValid("placeholder-sound-picker"));
    }

    @Test
    public void singlePickerSearchFindsByTitleOrArtistAndClosingRestoresTheList() {
        File tone = wav("tone", 300, 440);
        // The query "bird" should match this entry's title and the next entry's artist, but not
        // Piano.
        FakeMediaStore.add(tone, "Bird song", "Nature", 300);
        FakeMediaStore.add(tone, "Drum loop", "Bird band", 300);
        FakeMediaStore.add(tone, "Piano", "Keys", 300);
        SinglePickerActivity activity = single(TrimmerActivity.class);
        MenuItem search = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search);
        // A playing row keeps the screen on until the search stops it.
        row(activity.findViewById(R.id.recycler_view), 0).findViewById(R.id.operation).performClick();
        // Starting playback on a row sets FLAG_KEEP_SCREEN_ON on the window.
        assertTrue(keptOn(activity));

        search.expandActionView();
        assertFalse(keptOn(activity));
        // Expanding the search both stops playback and empties the list until a query arrives.
        assertTrue(activity.getAdapter().getData().isEmpty());
        ((SearchView) search.getActionView()).setQuery("bird", false);
        waitFor("search results", () -> activity.getAdapter().getData().size() == 2);
        // Drum loop comes first because it was added after Bird song, so the results keep
        // newest-first order.
        assertEquals("Drum loop", activity.getAdapter().getData().get(0).displayName);

        search.collapseActionView();
        // Collapsing the search restores all three rows straight away, without waiting.
        assertEquals(3, activity.getAdapter().getData().size());
    }

    @Test
    public void singlePickerRowOpensTheTargetWithTheSound() {
        File tone = wav("tone", 300, 440);
        FakeMediaStore.add(tone, "Bird song", "Nature", 300);
        SinglePickerActivity activity = single(FormatConverterActivity.class);
        // Only the trimmer target offers the recorder.
        assertFalse(activity.findViewById(R.id.recorder).isShown());

        clickRow(activity.findViewById(R.id.recycler_view), 0);
        waitFor("the target", () -> shadowNext() != null);
        // The waitFor lambda stored the started intent in lastNext, and the test reads it from
        // there.
        Intent next = lastNext;
        assertEquals(FormatConverterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Uri.fromFile(tone), next.getParcelableExtra("key_uri"));
        assertEquals("Bird song", next.getStringExtra("key_file_title"));
        assertEquals(300L, next.getLongExtra("key_file_duration", 0));
    }

    @Test
    public void singlePickerOpensAFileFromTheDocumentPicker() {
        Uri uri = FakeMediaStore.add(wav("picked", 300, 440), "Picked", "Nature", 300);
        Intent intent = new Intent(app(), SinglePickerActivity.class).putExtra("key_target_class", TrimmerActivity.class.getName());
        SinglePickerActivity activity = start(SinglePickerActivity.class, intent);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        MenuItem sd = null;
        // The SD card item is found by its title. If no item matches, sd stays null and the next
        // call throws.
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            if (activity.getString(R.string.from_sdcard).equals(String.valueOf(toolbar.getMenu().getItem(i).getTitle()))) sd = toolbar.getMenu().getItem(i);
        }
        toolbar.getMenu().performIdentifierAction(sd.getItemId(), 0);

        // Replies RESULT_OK with the picked URI and returns the intent the picker asked with.
        Intent asked = answer(activity, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, asked.getAction());
        waitFor("the trimmer", () -> shadowNext() != null);
        assertEquals(TrimmerActivity.class.getName(), lastNext.getComponent().getClassName());
        Uri opened = lastNext.getParcelableExtra("key_uri");
        // A content URI went into the document picker, yet the trimmer receives a file: URI to an
        // existing file.
        assertEquals("file", opened.getScheme());
        assertTrue(new File(opened.getPath()).exists());
    }

    @Test
    public void singlePickerRecorderButtonOpensTheRecordingInTheTrimmer() {
        grant("android.permission.RECORD_AUDIO");
        // The store is empty here, so single() would never see a first page.
        SinglePickerActivity activity = single0(TrimmerActivity.class);
        click(activity.findViewById(R.id.recorder));

        Uri recorded = Uri.fromFile(wav("recorded", 300, 440));
        Intent asked = answer(activity, Activity.RESULT_OK, new Intent()
                .putExtra("key_uri", recorded).putExtra("key_file_title", "Rec 1").putExtra("key_duration", 300L));
        assertEquals(RecorderActivity.class.getName(), asked.getComponent().getClassName());
        // key_from carries the trimmer's string resource id as the recorder's mode.
        assertEquals(R.string.audio_trimmer, asked.getIntExtra("key_from", 0));
        waitFor("the trimmer", () -> shadowNext() != null);
        assertEquals(TrimmerActivity.class.getName(), lastNext.getComponent().getClassName());
        // The recorded URI reaches the trimmer unchanged.
        assertEquals(recorded, lastNext.getParcelableExtra("key_uri"));
    }

    private static boolean keptOn(Activity activity) {
        // Tests the FLAG_KEEP_SCREEN_ON bit in the window's flag mask.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    private SinglePickerActivity single0(Class<?> target) {
        Intent intent = new Intent(app(), SinglePickerActivity.class).putExtra("key_target_class", target.getName());
        return start(SinglePickerActivity.class, intent);
    }

    /**
     * Holds the last non-null intent seen by shadowNext.
     */
    private Intent lastNext;

    private Intent shadowNext() {
        Intent next = nextStarted();
        if (next != null) lastNext = next;
        return next;
    }

    // ------------------------------------------------------------------ multi picker

    /** Opens the multi picker as the main screen's merger button does. */
    static MultiPickerActivity multi(Class<?> target, int min, int max) {
        MultiPickerActivity activity = start(MultiPickerActivity.class, multiIntent(target, min, max));
        waitFor("the list", () -> activity.getAdapter().getData().size() > 0);
        return activity;
    }

    /**
     * Sets the target, the title resource and the allowed minimum and maximum selection counts.
     */
    static Intent multiIntent(Class<?> target, int min, int max) {
        return new Intent(app(), MultiPickerActivity.class)
                .putExtra("key_target_class", target.getName()).putExtra("key_title_id", R.string.audio_merger)
                .putExtra("key_min_count", min).putExtra("key_max_count", max);
    }

    @Test
    public void multiPickerKeepsItsTitleWhenRecreated() {
        ActivityController<MultiPickerActivity> controller =
                Robolectric.buildActivity(MultiPickerActivity.class, multiIntent(MergerActivity.class, 2, 3)).setup();
        // After recreate, the title must still come from key_title_id.
        controller.recreate();
        assertEquals(controller.get().getString(R.string.audio_merger),
                String.valueOf(((Toolbar) controller.get().findViewById(R.id.toolbar)).getTitle()));
    }

    @Test
    public void multiPickerConfirmsOnlyWithinTheCountAndHintsAtTheMaximum() {
        File tone = wav("tone", 300, 440);
        // This creates Sound 1 to 4 with durations of 300, 600, 900 and 1200 ms, listed newest
        // first as Sound 4, 3, 2 and 1.
        for (int i = 1; i <= 4; i++) FakeMediaStore.add(tone, "Sound " + i, "Artist", 300 * i);
        MultiPickerActivity activity = multi(MergerActivity.class, 2, 3);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TextView info = activity.findViewById(R.id.selected_info);
        assertEquals(activity.getString(R.string.audio_merger), String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle()));

        clickRow(list, 0);
        // One selection is below the minimum of 2, so confirm stays disabled.
        assertFalse(activity.findViewById(R.id.confirm).isEnabled());
        clickRow(list, 1);
        clickRow(list, 2);
        assertTrue(activity.findViewById(R.id.confirm).isEnabled());
        // The label reads as the selected count over the maximum.
        assertEquals("3 / 3", info.getText().toString());
        clickRow(list, 3);
        // A fourth pick is refused with a hint toast, and the count does not change.
        assertEquals(activity.getString(R.string.max_count_hint, 3), ShadowToast.getTextOfLatestToast());
        assertEquals("3 / 3", info.getText().toString());
        clickRow(list, 1); // unchecks
        assertEquals("2 / 3", info.getText().toString());

        activity.findViewById(R.id.confirm).performClick();
        Intent next = nextStarted();
        assertEquals(MergerActivity.class.getName(), next.getComponent().getClassName());
        android.os.Parcelable[] picked = next.getParcelableArrayExtra("key_selected");
        assertEquals(2, picked.length);
        // Rows 0 and 2 stay selected, and in newest-first order they are Sound 4 and Sound 2.
        assertEquals("Sound 4", ((SoundPickerEntity) picked[0]).displayName);
        assertEquals("Sound 2", ((SoundPickerEntity) picked[1]).displayName);
        // Confirming both starts the target and closes the picker.
        assertTrue(activity.isFinishing());
    }
}
