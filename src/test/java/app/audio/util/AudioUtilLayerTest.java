/*
 * Robolectric tests for the audio utility layer. They cover analytics events reaching the Firebase
 * logger, checked through captured log lines, and remote config defaults feeding RateGuide's
 * limits. They also cover RateGuide's show count and interval rule, setting a ringtone after a
 * confirm dialog, FFmpeg conversions of a generated WAV, the idle-time gate and debounced clicks.
 * canShowRateGuide recomputes the show rule from RateGuide's own fields so both halves of the rule
 * can be driven directly. writeSineWav produces the mono 16-bit PCM input for the FFmpeg test.
 */
package app.audio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.base.BaseAppKt;
import app.config.RemoteDefaults;
import app.permission.AppUtils;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class AudioUtilLayerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Matches the whole message text exactly; it returns false when the tag has no captured
     * entries.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void analyticsEventsReachFirebaseFromTheLoggerAndTheAppHandler() {
        Bundle params = new Bundle();
        params.putString("source", "test");
        // The expected log line shows the spaces, including the double one, collapsed into single
        // underscores in the event name.
        AnalyticsLogger.instance.logEvent("Save  File Failure", params);
        assertTrue(logged("FirebaseAnalytics", "Logging event: Save_File_Failure {source=test}"));

        // App.onCreate hands BaseAppKt events to the logger.
        BaseAppKt.notifyHandler("Tap_Recommend_VoiceChanger", null, 2);
        // An event with no parameters is logged with an empty bundle, "{}".
        assertTrue(logged("FirebaseAnalytics", "Logging event: Tap_Recommend_VoiceChanger {}"));
    }

    @Test
    public void remoteConfigReadsTheDefaultsTheAppSets() throws Exception {
        // Touching INSTANCE loads RemoteDefaults before its defaults are read.
        RemoteDefaults touched = RemoteDefaults.INSTANCE;
        String rateGuide = RemoteDefaults.adUnits.getString("fun_rate_guide");
        // The ad unit entry is a JSON string, and its maxGuideTimes must match the limit RateGuide
        // exposes.
        assertEquals(2, new org.json.JSONObject(rateGuide).getInt("maxGuideTimes"));
        assertEquals(2, RateGuide.maxShowTimes);
        assertEquals(48, RateGuide.intervalHours);
        assertEquals(3, RateGuide.config.minStars);
        assertFalse(RateGuide.config.useCustomDialog);
    }

    private static boolean canShowRateGuide() {
        // MainActivity's rule, through RateGuide's names.
        return !RateGuide.isRated() && RateGuide.showTimes() < RateGuide.maxShowTimes
                && AppUtils.getCurrentTimeMillis() - RateGuide.getLastShowTime() >= RateGuide.intervalHours * 60L * 60 * 1000;
    }

    @Test
    public void rateGuideShowsAtMostMaxTimesAndWaitsTheInterval() {
        // The rule holds at the start, so the blocks asserted later come from the dialog and the
        // stored values.
        assertTrue(canShowRateGuide());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Boolean> results = new ArrayList<>();
        new RateDialogRunnable(activity, agreed -> {
            results.add((Boolean) agreed);
            return Unit.INSTANCE;
        }).run();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, RateGuide.showTimes());
        // Shown just now: the interval holds it back.
        assertFalse(canShowRateGuide());
        // Cancelling reports false through the callback once the looper has run.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(false), results);

        // 49 hours ago is one hour past the 48-hour interval.
        long longAgo = AppUtils.getCurrentTimeMillis() - 49L * 60 * 60 * 1000;
        // The delegate store takes the property reference that names the stored value, so the last
        // show time is written directly.
        RateGuide.latestShowRateGuideTimeStore.setValue(null, RateGuide.properties[2], longAgo);
        assertTrue(canShowRateGuide());
        // Marking a show raises the count to two and also stamps the time, so the next line moves
        // the time back again and only the count is left to block.
        RateGuide.markShownToUser();
        RateGuide.latestShowRateGuideTimeStore.setValue(null, RateGuide.properties[2], longAgo);
        // Shown maxGuideTimes times: never again, however long ago.
        assertEquals(2, RateGuide.showTimes());
        assertFalse(canShowRateGuide());
    }

    @Test
    public void setAsRingtoneSetsTheSystemRingtone() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Writing the system ringtone needs WRITE_SETTINGS, so it is granted before the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_SETTINGS);
        Uri sound = Uri.parse("content://media/external/audio/media/42");
        boolean[] called = {false};
        // The callback sets the flag only after the ringtone has been set.
        RingtoneExtensionsKt.setAsRingtone(activity, sound, true, RingtoneManager.TYPE_RINGTONE, () -> {
            called[0] = true;
            return Unit.INSTANCE;
        });
        // checkRing asks first; OK sets it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing OK is what lets setAsRingtone write the setting, and idling runs any posted
        // work.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Reading the default ringtone back proves the system setting changed.
        assertEquals(sound, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
        assertTrue(called[0]);
    }

    @Test
    public void ffmpegUtilConvertsAWav() throws IOException {
        File wav = tmp.newFile("tone.wav");
        // 4000 samples at 8000 Hz make a half-second tone.
        writeSineWav(wav, 8000, 4000);
        File mp3 = new File(tmp.getRoot(), "tone.mp3");
        assertTrue(FFmpegUtil.instance.extractAudio(wav, mp3, "64k", "tone", true));
        assertTrue(mp3.length() > 0);
        File aac = new File(tmp.getRoot(), "cut.m4a");
        // The timestamp 0.1 s in and the 0.2 value both fall within the 0.5 s tone.
        assertTrue(FFmpegUtil.instance.convertAudio(wav, aac, "64k", "00:00:00.1", "0.2", null, false));
        assertTrue(aac.length() > 0);
        // A failing command reports false.
        assertFalse(FFmpegUtil.instance.extractAudio(new File(tmp.getRoot(), "missing.wav"), mp3, "64k", null, true));
    }

    @Test
    public void runWhenIdleRunsForUsersWithoutPro() {
        List<String> ran = new ArrayList<>();
        // With false the action runs at once, before the call returns.
        RingtoneExtensionsKt.runWhenIdle(false, () -> {
            ran.add("now");
            return Unit.INSTANCE;
        });
        // With true the action waits for the main queue to go idle, so it has not run by the
        // assertion below.
        RingtoneExtensionsKt.runWhenIdle(true, () -> {
            ran.add("idle");
            return Unit.INSTANCE;
        });
        assertEquals(List.of("now"), ran);
        // The queue goes idle after the next message.
        new android.os.Handler(Looper.getMainLooper()).post(() -> { });
        // Idling runs the posted message and then the idle callback, which adds "idle".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("now", "idle"), ran);
    }

    @Test
    public void debouncedClicksInsideTheDelayAreDropped() {
        View button = new View(RuntimeEnvironment.getApplication());
        List<String> clicks = new ArrayList<>();
        // Clicks less than 300 ms after an accepted one are dropped.
        PreventRepeatClick.setDebouncedClickListener(button, v -> clicks.add("click"), 300L);
        // Drains anything posted while the listener was installed, before the first click.
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fake clock has not moved, so this second click falls inside the 300 ms window.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks.size());
        // Advancing 400 ms moves past the 300 ms window, so the next click counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(2, clicks.size());
    }

    private static void writeSineWav(File file, int sampleRate, int samples) throws IOException {
        // Canonical 44-byte header for mono 16-bit PCM. For 4000 samples the data size is 8000,
        // the RIFF size is 36 + 8000 = 8036 and the byte rate is 8000 * 2 = 16000.
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        int dataSize = samples * 2;
        header.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(sampleRate).putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(dataSize);
        ByteBuffer data = ByteBuffer.allocate(dataSize).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < samples; i++) {
            // A 440 Hz sine at amplitude 8000 stays well inside the 16-bit range.
            data.putShort((short) (Math.sin(2 * Math.PI * 440 * i / sampleRate) * 8000));
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.write(header.array());
            out.write(data.array());
        }
    }
}
