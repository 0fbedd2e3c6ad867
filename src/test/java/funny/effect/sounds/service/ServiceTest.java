/*
 * Robolectric tests for two services. TasksService runs the task passed in its start intent and
 * then stops itself. MediaJobService handles media-store changes handed to it as job parameters,
 * and may post a notification offering to trim a new sound. The notification depends on the remote
 * switch "fun_new_audio_hint", which tests turn on through remote() and tearDown clears. Job 888
 * is the media-change job, and the tests check that it is pending at start and again after each
 * run.
 */
package funny.effect.sounds.service;

import static funny.effect.sounds.TestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.model.JobParcelable;
import funny.effect.sounds.main.MainActivity;
import funny.effect.sounds.trimmer.TrimmerActivity;
import funny.effect.sounds.util.MediaJobService;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    /** A queued task that records that it ran. */
    static final class RecordingTask extends JobParcelable {
        /**
         * Static, so the count does not depend on which task instance the service ends up running;
         * each test resets it first.
         */
        static final AtomicInteger ran = new AtomicInteger();
        /**
         * cancelJob is the hook this test counts as the task running; exactly one call is
         * expected.
         */
        @Override public void cancelJob() { ran.incrementAndGet(); }
        @Override public int describeContents() { return 0; }
        /**
         * Writes nothing, so the parcel carries no state.
         */
        @Override public void writeToParcel(Parcel dest, int flags) { }
    }

    @Test
    public void tasksServiceRunsAQueuedTaskThenStops() {
        RecordingTask.ran.set(0);
        Intent perform = new Intent("inmix.voice.master.ACTION_PERFORM_TASK").setClass(app(), TasksService.class)
                .putExtra("key_task", new RecordingTask());
        // The service is created and sent the perform intent with flags 0 and start id 1.
        TasksService service = Robolectric.buildService(TasksService.class, perform).create().startCommand(0, 1).get();
        waitFor("the task to run and the service to stop", () -> shadowOf(service).isStoppedBySelf());
        assertEquals(1, RecordingTask.ran.get());
        // After the run, the service has cleared its current task and its started flag.
        assertEquals(null, service.currentTask);
        assertFalse(service.started);
    }

    // ------------------------------------------------------------------ new-audio notification

    @Before
    public void setUp() {
        // Runs before every test in this class, including the TasksService one.
        grantStorage();
        FakeMediaStore.install();
    }

    @After
    public void tearDown() {
        // An empty value turns the hint switch off again, so a test that enabled it leaves nothing
        // behind.
        remote("fun_new_audio_hint", "");
    }

    private static JobParameters changed(Uri... uris) {
        // Job parameters with id 888, the media-change job's id, and the given URIs as the
        // triggered content URIs. A null array stands for a change burst too large to list.
        return new JobParameters(null, null, 888, null, null, null, 0, false, false, false, uris, null, null);
    }

    private static List<Notification> posted() {
        // Every notification posted so far, read through the shadow notification manager.
        return shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void aNewSoundPostsTheTrimHintThatOpensTheTrimmerOverMain() {
        remote("fun_new_audio_hint", "{\"enable\": true}");
        Uri added = FakeMediaStore.add(wav("new_song", 300, 440), "new_song", "x", 300);
        MediaJobService service = Robolectric.buildService(MediaJobService.class).create().get();
        // The job armed when the service was created is cleared here, so the later wait can only
        // pass if this run arms it again.
        app().getSystemService(JobScheduler.class).cancelAll(); // Armed at start; the job re-arms it.

        // True means the work continues in the background. Only the item URI names a new sound;
        // the collection URI beside it is not treated as one.
        assertTrue(service.onStartJob(changed(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, added)));
        waitFor("the notification", () -> !posted().isEmpty());
        Notification hint = posted().get(0);
        // The title is the file's display name, extension included.
        assertEquals("new_song.wav", hint.extras.getString(Notification.EXTRA_TITLE));
        PendingIntent open = hint.contentIntent;
        assertTrue("FLAG_IMMUTABLE", open.isImmutable());
        // The saved intents form a back stack: MainActivity first, with the trimmer for the added
        // URI on top.
        List<Intent> intents = shadowOf(open).getSavedIntents() == null ? null : List.of(shadowOf(open).getSavedIntents());
        assertEquals(MainActivity.class.getName(), intents.get(0).getComponent().getClassName());
        assertEquals(TrimmerActivity.class.getName(), intents.get(1).getComponent().getClassName());
        assertEquals(added, intents.get(1).getParcelableExtra("key_uri"));
        waitFor("the job to finish", () -> shadowOf(service).getIsJobFinished());

        // The media-change job is armed again, and the hint waits out its interval.
        JobScheduler scheduler = app().getSystemService(JobScheduler.class);
        waitFor("job 888 armed again", () -> scheduler.getAllPendingJobs().stream().anyMatch(j -> j.getId() == 888));
        app().getSystemService(NotificationManager.class).cancelAll();
        // The same sound, run again right after, posts nothing because the hint waits out its
        // interval.
        service.onStartJob(changed(added));
        waitFor("the second run", () -> shadowOf(service).getIsJobFinished());
        assertTrue(posted().isEmpty());
    }

    /**
     * Runs one job on a fresh service and waits for it to finish; it fails if onStartJob returns
     * false.
     */
    private static void runJob(Uri... uris) {
        MediaJobService service = Robolectric.buildService(MediaJobService.class).create().get();
        assertTrue(service.onStartJob(changed(uris)));
        waitFor("the job to finish", () -> shadowOf(service).getIsJobFinished());
    }

    @Test
    public void noHintWhenTheRemoteSwitchIsOffOrOnlyTheCollectionChanged() {
        Uri added = FakeMediaStore.add(wav("other", 300, 440), "other", "x", 300);
        // The switch is still off here, from tearDown's empty value, so even a real new item posts
        // no hint. Once switched on, a change that names only the collection posts none either.
        runJob(added);
        remote("fun_new_audio_hint", "{\"enable\": true}");
        runJob(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        assertTrue(posted().isEmpty());
    }

    @Test
    public void theMediaChangeJobIsArmedAtStartAndAfterARunWithNoListedUris() {
        JobScheduler scheduler = app().getSystemService(JobScheduler.class);
        // No service has been built in this test, yet job 888 is already pending and watches the
        // external audio collection.
        JobInfo job = scheduler.getAllPendingJobs().stream().filter(j -> j.getId() == 888).findFirst().orElse(null);
        assertTrue("job 888 pending", job != null);
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, job.getTriggerContentUris()[0].getUri());

        // A burst too large to list reports no URIs: the run ends at once and arms the job again.
        scheduler.cancelAll();
        // With no listed URIs there is no work, so onStartJob returns false, yet the job is
        // pending again afterwards.
        assertFalse(Robolectric.buildService(MediaJobService.class).create().get().onStartJob(changed((Uri[]) null)));
        assertTrue(scheduler.getAllPendingJobs().stream().anyMatch(j -> j.getId() == 888));
    }
}
