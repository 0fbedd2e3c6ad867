/*
 * Opens ChangerActivity on a generated stereo WAV and checks its conversion, effect locking and
 * rewarded unlocking, playback through FmodLocalApi, seeking, the prefs written on a failed play,
 * saving through the result screen, and the help tour. setUp writes a fresh source file before
 * each test. tearDown clears the unlock time, stops the ChangerEngine singleton and resets the
 * FMOD shadow, so state held outside the activity does not carry into the next test. Tests find
 * effects by their effect code rather than by list position.
 */
package funny.effect.sounds.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import org.fmod.ShadowFmodLocalApi;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.JobSupport;
import app.ads.unlock.UnlockLimitDialog;
import app.changer.ChangerController;
import app.changer.ChangerEngine;
import app.changer.ChangerEntity;
import app.changer.ChangerSettings;
import app.changer.ForceStopPrefs;
import app.result.SaveFileDialog;
import app.permission.SharedPrefsCache;
import app.storage.StoragePaths;
import funny.effect.sounds.TestAudio;
import funny.effect.sounds.TestKit;
import funny.effect.sounds.nativebridge.FmodLocalApi;
import funny.effect.sounds.result.SoundResultActivity;
import inmix.voice.master.R;

@RunWith(RobolectricTestRunner.class)
public class ChangerActivityTest {
    private File source;

    @Before
    public void setUp() throws Exception {
        TestAudio.grantAll();
        // 2000 ms at 44100 Hz with two channels, so loading has a stereo file to turn into mono.
        source = TestAudio.wav(new File(RuntimeEnvironment.getApplication().getFilesDir(), "voice.wav"), 2000, 44100, 2);
    }

    @After
    public void tearDown() {
        // Writing 0 clears an unlock granted in an earlier test, so locked effects start locked
        // again.
        SharedPrefsCache.put("rewards_file", "changerUnlockTime", 0L);
        // ChangerEngine is a shared INSTANCE, so playback would otherwise continue into the next
        // test.
        ChangerEngine.INSTANCE.stopPlayback(false);
        ShadowFmodLocalApi.reset();
    }

    private ChangerActivity open() {
        // The activity reads the sound from key_uri and shows key_file_title as its title, as
        // loadConvertsTheSoundToAMonoWav checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangerActivity.class)
                .putExtra("key_uri", Uri.fromFile(source)).putExtra("key_file_title", "voice");
        ActivityController<ChangerActivity> controller = Robolectric.buildActivity(ChangerActivity.class, intent).setup();
        ChangerActivity activity = controller.get();
        // Loading runs asynchronously, so the test waits up to 15 s for the loaded flag before
        // touching the list or the player.
        TestAudio.await("file load", 15000, () -> activity.loaded);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static View itemView(ChangerActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The first measure and layout size the list. scrollToPosition only takes effect on the
        // next layout, so the second pass binds the rows around the target.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 800);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("item " + position + " laid out", holder);
        return holder.itemView;
    }

    /**
     * Searches by effect code, so the tests do not depend on the list order; an absent code fails
     * the test.
     */
    private static int position(ChangerController list, int effectCode) {
        for (int i = 0; i < list.items.size(); i++) {
            if (list.items.get(i).effectCode == effectCode) return i;
        }
        throw new AssertionError("no effect " + effectCode);
    }

    @Test
    public void loadConvertsTheSoundToAMonoWav() throws Exception {
        ChangerActivity activity = open();
        assertTrue(StoragePaths.playWav.exists());
        // StoragePaths.playWav is the converted file that playback uses.
        assertEquals(1, TestAudio.channels(StoragePaths.playWav));
        assertEquals("voice", ((TextView) activity.findViewById(R.id.file_title)).getText().toString());
    }

    /**
     * All effects are listed; with the app's default rewarded unit a pro effect is locked, a tap on
     * it offers the unlock dialog and the watched (stand-in) rewarded ad unlocks it.
     */
    @Test
    public void aLockedEffectOffersTheUnlockDialogAndTheWatchedAdUnlocksIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
        ChangerActivity activity = open();
        ChangerController list = activity.getListController();
        assertEquals(34, list.getItemCount());
        ChangerEntity sharp = list.items.get(position(list, 1));
        assertTrue(sharp.needPro);
        assertFalse(list.isAvailable(sharp));

        TestKit.tap(itemView(activity, position(list, 1)));
        // The cast fails the test if the latest dialog is not the unlock dialog.
        UnlockLimitDialog dialog = (UnlockLimitDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.unlock).performClick();
        // Waits until the rewarded flow marks the same effect as available.
        JobSupport.waitFor(() -> list.isAvailable(sharp));
    }

    @Test
    public void tappingAnEffectPlaysItReportsProgressAndIsRemembered() {
        ChangerActivity activity = open();
        ChangerController list = activity.getListController();
        int robot = position(list, 2);
        itemView(activity, robot).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(FmodLocalApi.INSTANCE.isPlaying());
        assertTrue(((CheckBox) activity.findViewById(R.id.switcher)).isChecked());
        // The stored code is read through the settings delegate and compared as a Number, because
        // its boxed type is not fixed here.
        assertEquals(2, ((Number) ChangerSettings.lastEffectCodeStore.getValue(ChangerSettings.properties[0])).intValue());
        SeekBar seekBar = activity.findViewById(R.id.seek_bar);
        TestAudio.await("progress", 5000, () -> seekBar.getProgress() > 0);

        // A new activity restores the remembered effect code 2 as its selected effect.
        ChangerActivity again = open();
        assertEquals(2, ((Number) again.getListController().selectedEffect.getSecond()).intValue());
    }

    @Test
    public void seekingMovesThePlaybackPosition() {
        ChangerActivity activity = open();
        itemView(activity, position(activity.getListController(), 2)).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isPlaying());
        TestAudio.await("playing", 3000, () -> FmodLocalApi.INSTANCE.isPlaying());
        SeekBar seekBar = activity.findViewById(R.id.seek_bar);
        // Half the seek bar's maximum over the 2000 ms source points near 1000, and the assertion
        // accepts 900 to 1500 around it.
        ChangerActivity.seekToProgress(activity, seekBar, seekBar.getMax() / 2);
        int position = FmodLocalApi.INSTANCE.getPosition();
        assertTrue("position " + position, position >= 900 && position <= 1500);
    }

    @Test
    public void failedPlaybackWritesTheForceStopResumePrefs() {
        ChangerActivity activity = open();
        ChangerEngine.INSTANCE.stopPlayback(false);
        // Stopping playback and deleting the converted file makes the next play fail.
        StoragePaths.playWav.delete();
        itemView(activity, position(activity.getListController(), 2)).performClick();
        ShadowLooper.idleMainLooper();

        // The failed play must store the source uri and title and show a dialog.
        assertEquals(Uri.fromFile(source).toString(), ForceStopPrefs.forceStopUriPref.getValue(ForceStopPrefs.properties[0]));
        assertEquals("voice", ForceStopPrefs.forceStopNamePref.getValue(ForceStopPrefs.properties[1]));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void saveOpensTheResultScreenWhichRendersAndEncodesToMusic() throws Exception {
        ChangerActivity activity = open();
        itemView(activity, position(activity.getListController(), 2)).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(TestKit.menuSave(activity) instanceof SaveFileDialog);
        TestKit.clickInDialog(R.id.confirm);
        Intent next = TestKit.nextStarted();
        assertEquals(SoundResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("voice_changer", next.getStringExtra("key_source"));
        assertEquals(2, next.getIntExtra("key_effect_code", -1));

        List<Uri> finished = new ArrayList<>();
        // The receiver is registered before the result activity is built, so a broadcast sent
        // during its setup is not missed.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finished.add(intent.getParcelableExtra("key_uri"));
            }
        }, new IntentFilter("inmix.voice.master.ACTION_SAVE_FINISH"));
        SoundResultActivity result = Robolectric.buildActivity(SoundResultActivity.class, next).setup().get();
        // Waits up to 30 s for both the finish broadcast and the result screen to go idle.
        TestAudio.await("save finished", 30000, () -> !finished.isEmpty() && result.isIdle());
        File saved = new File(finished.get(0).getPath());
        assertTrue(saved.getPath(), saved.length() > 0);
        assertTrue(saved.getPath(), saved.getParentFile().getPath().contains("Music"));
        assertTrue(saved.getName().startsWith(next.getStringExtra("key_file_title")));
    }

    @Test
    public void helpShowsTheTour() {
        ChangerActivity activity = open();
        // Runs work posted after loading before the help action is invoked.
        ShadowLooper.idleMainLooper();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_help, 0);
        ShadowLooper.idleMainLooper();
        assertTrue("tour view added", TestKit.tourShown(activity));
    }
}
