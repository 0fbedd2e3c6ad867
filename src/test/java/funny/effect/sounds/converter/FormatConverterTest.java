/*
 * Robolectric tests for the format converter screen. One test measures the wrapping radio group of
 * the format choices directly. The flow tests reach the converter the way a user does, through the
 * single picker with the converter named as its target class. openFromPicker adds one sound, taps
 * it in the picker, then starts whatever intent the picker launched and waits for the converter to
 * show the sound's info. The save test picks AAC in the save dialog, checks the extras handed to
 * the result screen, and starts that screen to check the written file's name and length.
 */
package funny.effect.sounds.converter;

import static funny.effect.sounds.TestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.mysound.SoundFolders;
import app.storage.StoragePaths;
import funny.effect.sounds.picker.SinglePickerActivity;
import funny.effect.sounds.result.SoundResultActivity;
import funny.effect.sounds.widget.MultiLineRadioGroup;
import inmix.voice.master.R;

@RunWith(RobolectricTestRunner.class)
public class FormatConverterTest {

    @Before
    public void setUp() {
        // Runs before each test so that storage is granted and the fake media store is installed
        // before the picker or the converter starts reading sounds.
        grantStorage();
        FakeMediaStore.install();
        playableMedia();
    }

    /**
     * sizes holds pairs, width then height, one pair per plain child view; a group built from n
     * pairs has n children, added in order.
     */
    private static MultiLineRadioGroup group(int orientation, int... sizes) {
        MultiLineRadioGroup group = new MultiLineRadioGroup(app(), null);
        group.setOrientation(orientation);
        for (int i = 0; i < sizes.length; i += 2) group.addView(new View(app()), new RadioGroup.LayoutParams(sizes[i], sizes[i + 1]));
        return group;
    }

    /** The format group wraps a child to a new row (or column) right after the one before it. */
    @Test
    public void formatGroupWrapsRightAfterThePreviousRowOrColumn() {
        // Rows, 300 wide: two 100x20 children use 200, and the 150 wide third would need 350, so
        // it wraps to a new row at top 20 (the first row's height), giving a height of 20 + 50 =
        // 70.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        MultiLineRadioGroup rows = group(RadioGroup.HORIZONTAL, 100, 20, 100, 20, 150, 50);
        rows.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), unspecified);
        assertEquals(20, rows.childRects.get(rows.getChildAt(2)).top);
        assertEquals(70, rows.getMeasuredHeight());

        // Columns, 100 high: two 40 high children use 80, and the 30 high third would need 110, so
        // it wraps to a new column at left 20, giving a width of 20 + 50 = 70.
        MultiLineRadioGroup columns = group(RadioGroup.VERTICAL, 20, 40, 20, 40, 50, 30);
        columns.measure(unspecified, View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        assertEquals(20, columns.childRects.get(columns.getChildAt(2)).left);
        assertEquals(70, columns.getMeasuredWidth());
    }

    /**
     * Returns a converter opened on an 800 ms sound titled "voice", started from the intent the
     * picker itself produced, so the picker's extras are what the converter receives.
     */
    private FormatConverterActivity openFromPicker() {
        // It is the only sound in the store, so row 0 of the picker is this sound.
        FakeMediaStore.add(wav("voice", 800, 440), "voice", "x", 800);
        SinglePickerActivity picker = start(SinglePickerActivity.class, new Intent(app(), SinglePickerActivity.class)
                .putExtra("key_target_class", FormatConverterActivity.class.getName()));
        // The picker fills its list asynchronously, so the row is tapped only once the adapter
        // holds the one sound.
        waitFor("the list", () -> picker.getAdapter().getData().size() == 1);
        clickRow(picker.findViewById(R.id.recycler_view), 0);
        // A one-slot array lets the polling lambda keep the intent it found.
        Intent[] next = new Intent[1];
        waitFor("the converter", () -> (next[0] = nextStarted()) != null);
        // The converter's temporary copy goes into this folder, which must exist before the
        // activity starts.
        StoragePaths.converterTmp.getParentFile().mkdirs();
        FormatConverterActivity activity = start(FormatConverterActivity.class, next[0]);
        // Non-empty media info marks that the converter has finished copying the picked sound.
        waitFor("the copy", () -> ((TextView) activity.findViewById(R.id.media_info)).getText().length() > 0);
        return activity;
    }

    @Test
    public void convertsThePickedSoundToAacOnTheResultScreen() {
        FormatConverterActivity activity = openFromPicker();
        assertEquals("voice", ((TextView) activity.findViewById(R.id.file_title)).getText().toString());
        // The picked sound was copied into the converter's temporary file.
        assertTrue(StoragePaths.converterTmp.length() > 0);

        ((RadioButton) menuSave(activity).findViewById(R.id.format_aac)).setChecked(true);
        clickInDialog(R.id.confirm);
        Intent result = nextStarted();
        assertEquals(SoundResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("format_converter", result.getStringExtra("key_source"));
        assertEquals("Convert_voice", result.getStringExtra("key_file_title"));
        // The default passed here is true, so the test only passes if the extra is present and
        // false.
        assertFalse(result.getBooleanExtra("key_is_mp3", true));

        // The result screen writes into this folder, so it is created before that screen starts.
        SoundFolders.formatConverterDir.mkdirs();
        start(SoundResultActivity.class, result);
        File out = savedFile(SoundFolders.formatConverterDir, "Convert_voice");
        assertTrue(out.getName(), out.getName().endsWith(".aac"));
        // The source is 800 ms; the accepted range of 750 ms up to under 1100 ms leaves room for
        // the encoder's frames.
        assertTrue(probeMillis(out) + " ms", probeMillis(out) >= 750 && probeMillis(out) < 1100);
    }

    @Test
    public void cancellingTheSaveDialogStaysOnTheConverter() {
        FormatConverterActivity activity = openFromPicker();
        menuSave(activity);
        clickInDialog(R.id.cancel);
        // Cancel starts no screen and leaves the converter open.
        assertEquals(null, nextStarted());
        assertFalse(activity.isFinishing());
    }
}
