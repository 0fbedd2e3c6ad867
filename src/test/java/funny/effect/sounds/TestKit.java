/*
 * Static helpers that Robolectric tests use to build fixtures and drive the app's UI. They grant
 * permissions, write sine WAV files, read durations with an external ffprobe process, override
 * remote-config values, and tap views, menus and dialogs. Most UI helpers act and then idle the
 * main looper, so posted work has run before the test asserts. waitFor and savedFile poll with
 * both clock and real-time sleeps, so background threads can progress. The two ContentProviders
 * keep their rows in static lists that only install() clears, so a test must install before it
 * adds rows.
 */
package funny.effect.sounds;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import inmix.voice.master.R;

/** Shared test helpers: test audio, fake MediaStore and contacts providers, waiting and clicking. */
public final class TestKit {
    /**
     * All members are static, so the class is never instantiated.
     */
    private TestKit() {}

    /**
     * Every other helper uses this Robolectric application as its context and to look up shadows.
     */
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Adds the permissions to the shadowed application, so permission checks pass without a
     * runtime prompt.
     */
    public static void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    public static void grantStorage() {
        grant("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** A mono 16-bit 8 kHz sine WAV of the given length. */
    public static File wav(String name, int millis, int hz) {
        try {
            // Writes to the cache directory with ".wav" appended to the name, so wav("beep", 500,
            // 440) gives cache/beep.wav. The IOException is wrapped so that callers need not
            // declare it.
            return TestAudio.wav(new File(app().getCacheDir(), name + ".wav"), millis, 8000, 1, hz);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Duration in ms of an audio file, as Debian's ffprobe reads it. */
    public static long probeMillis(File file) {
        try {
            // ffprobe prints only the duration in seconds, with no key or header. Stderr is merged
            // into the output, so an error message makes parseDouble fail and reaches the test as
            // a RuntimeException. ffprobe must be on the PATH.
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", file.getAbsolutePath()).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes()).trim();
            p.waitFor();
            // Seconds become milliseconds by truncation: "1.5005" gives 1500.
            return (long) (Double.parseDouble(out) * 1000);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits for the file a saver writes under [dir] whose name starts with [title]. */
    public static File savedFile(File dir, String title) {
        // A one-element array lets the lambda record the match, because captured locals must be
        // effectively final.
        File[] found = new File[1];
        waitFor(title + " in " + dir, () -> {
            File[] files = dir.listFiles((d, n) -> n.startsWith(title));
            // Empty files do not count, so a file that was only just created is not returned. If
            // several names match, the first one listFiles yields is taken.
            if (files == null || files.length == 0 || files[0].length() == 0) return false;
            found[0] = files[0];
            return true;
        });
        // FFmpeg may still be writing: wait until the size stops growing.
        long size;
        // Each round sleeps 200 ms on Robolectric's SystemClock and 200 ms of real time, then
        // idles the looper, so both posted tasks and real threads move on. The loop ends once the
        // size is the same before and after a pause.
        do {
            size = found[0].length();
            SystemClock.sleep(200);
            try { Thread.sleep(200); } catch (InterruptedException ignored) { }
            ShadowLooper.idleMainLooper();
        } while (found[0].length() != size);
        return found[0];
    }

    /** Sets one remote-config value over the app's defaults (the stand-in serves defaults only). */
    public static void remote(String key, String value) {
        // Copies every current value as a string, overwrites the one key and installs the whole
        // map as defaults. Earlier remote() calls therefore keep their values, and callers pass
        // numbers and booleans as text.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig config = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        java.util.Map<String, Object> all = new java.util.HashMap<>();
        config.getAll().forEach((k, v) -> all.put(k, v.asString()));
        all.put(key, value);
        config.setDefaults(all);
    }

    /** Every MediaPlayer data source plays for a second. */
    public static void playableMedia() {
        // Each data source reports a 1000 ms duration and a 0 ms preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // A new player knows a (blank) medium, so a seek before any source is set completes as a
        // no-op instead of failing inside the shadow.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.doSetDataSource(DataSource.toDataSource("blank"));
            // The state is forced back to IDLE, so the player starts as a new one does and still
            // accepts the app's own setDataSource.
            shadow.setState(ShadowMediaPlayer.State.IDLE);
        });
    }

    /** Runs the main looper until the condition holds (background work such as FFmpeg included). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is 30 s of real time. An already-true condition returns after only the
        // final idle.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Each round idles the looper, moves the clock 20 ms and yields 20 ms of real time, so
            // the condition is rechecked about every 20 ms.
            ShadowLooper.idleMainLooper();
            SystemClock.sleep(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
        }
        // Runs tasks posted while the condition came true, so the caller sees a settled UI.
        ShadowLooper.idleMainLooper();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start, resume and visible. The idle then
        // runs work those callbacks posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        // Consumes the intent: a second call returns the one after it, or null.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Answers the last activity started for a result by [activity] (incl. its helper fragment). */
    public static Intent answer(Activity activity, int resultCode, Intent data) {
        // Takes the request from the activity's own queue and fails the test if nothing was
        // started for a result.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue("nothing was started for a result", request != null);
        // The same launch also sits on the application's queue. It is removed only when
        // filterEquals matches (action, data, type, component and categories, not extras), so a
        // later nextStarted() does not return this answered request.
        Intent started = shadowOf(app()).peekNextStartedActivity();
        if (started != null && started.filterEquals(request.intent)) {
            shadowOf(app()).getNextStartedActivity();
        }
        // Delivers the result through the activity, which routes it to whoever made the request.
        // The request intent is returned so the test can inspect what was asked.
        shadowOf(activity).receiveResult(request.intent, resultCode, data);
        ShadowLooper.idleMainLooper();
        return request.intent;
    }

    /** Taps the toolbar's save action and returns the dialog it shows. */
    public static Dialog menuSave(Activity activity) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_save, 0);
        // If the action shows no dialog, the result is whichever dialog was shown last, or null.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /** Whether a help tour (a TapTargetView) stands on the activity's window. */
    public static boolean tourShown(Activity activity) {
        // Only direct children of the decor view are checked, so a tour nested deeper is not
        // found.
        android.view.ViewGroup decor = (android.view.ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof com.getkeepsafe.taptargetview.TapTargetView) {
                return true;
            }
        }
        return false;
    }

    /** Clicks the given view of the latest dialog. */
    public static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog fails here instead of taking the click. An id missing from the dialog
        // makes findViewById return null and the click throw.
        assertTrue("no dialog shown", dialog != null && dialog.isShowing());
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Presses OK (true) or Cancel (false) on the latest alert dialog. */
    public static void answerDialog(boolean ok) {
        // The cast throws if the latest dialog is not an appcompat AlertDialog.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("no dialog shown", dialog != null && dialog.isShowing());
        dialog.getButton(ok ? android.content.DialogInterface.BUTTON_POSITIVE : android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static View row(RecyclerView list, int position) {
        // The list gets no real layout pass in tests. An exact 480 by 4000 px measure and layout
        // binds the rows that fit, so only positions inside that height have a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, holder != null);
        return holder.itemView;
    }

    /**
     * Goes through click, so the same 400 ms idle follows the click.
     */
    public static void clickRow(RecyclerView list, int position) {
        click(row(list, position));
    }

    /** Taps with touch events, as a finger would, so touch listeners (a rewarded unlock's gate) see it. */
    public static void tap(View view) {
        // Both events share the down time, and the up comes 50 ms later at point (1, 1), inside
        // the view's bounds.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // Idles 400 ms of looper time, so delayed handlers scheduled by the touch run before the
        // test continues.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Clicks and lets the app's 300 ms click debouncer run out, so the next click counts. */
    public static void click(View view) {
        view.performClick();
        // Runs every task due within the next 400 ms of looper time, not only the ones already
        // due.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    // ---------------------------------------------------------------- fake MediaStore

    /** The audio table of the "media" authority, newest first, files served from disk. */
    public static final class FakeMediaStore extends ContentProvider {
        /**
         * This order fixes the layout of each row array. query maps every projection name to an
         * index here, so each projected column must be one of these.
         */
        static final String[] COLUMNS = {"_id", "title", "_size", "duration", "_data", "artist", "date_added"};
        /**
         * Static, so the rows are shared by every provider instance and every test until install()
         * clears them.
         */
        public static final List<Object[]> rows = new ArrayList<>();

        public static FakeMediaStore install() {
            rows.clear();
            // "media" is the authority of MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, so the
            // app's MediaStore queries reach this provider.
            return Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        }

        /** Adds a sound (the latest added sorts first) and returns its content uri. */
        public static Uri add(File file, String title, String artist, long duration) {
            // Ids follow the insertion count starting at 1, and date_added reuses the id, so later
            // sounds count as newer. The third add gets id 3 and the uri .../audio/media/3.
            long id = rows.size() + 1;
            rows.add(new Object[]{id, title, file.length(), duration, file.getAbsolutePath(), artist, id});
            return Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String[] cols = projection != null ? projection : COLUMNS;
            MatrixCursor cursor = new MatrixCursor(cols);
            // Walks backwards so the newest row comes first; the sort argument is ignored.
            for (int i = rows.size() - 1; i >= 0; i--) {
                Object[] row = rows.get(i);
                if (args != null && args.length > 0) {
                    // Only the first selection argument is used, and the selection text is
                    // ignored. "%Voi%" becomes "voi" and matches title or artist
                    // case-insensitively.
                    String term = args[0].replace("%", "").toLowerCase();
                    if (!((String) row[1]).toLowerCase().contains(term) && !((String) row[5]).toLowerCase().contains(term)) {
                        continue;
                    }
                }
                // A numeric last path segment limits the result to that id: .../media/3 returns
                // only row 3, while the collection uri returns every row.
                if (uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+")
                        && !uri.getLastPathSegment().equals(String.valueOf(row[0]))) {
                    continue;
                }
                Object[] out = new Object[cols.length];
                for (int c = 0; c < cols.length; c++) {
                    // Picks the row value for each projected column by its name.
                    out[c] = row[java.util.Arrays.asList(COLUMNS).indexOf(cols[c])];
                }
                cursor.addRow(out);
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opens the stored path read-only whatever mode is asked for. An unknown id throws
            // FileNotFoundException.
            for (Object[] row : rows) {
                if (String.valueOf(row[0]).equals(uri.getLastPathSegment())) {
                    return ParcelFileDescriptor.open(new File((String) row[4]), ParcelFileDescriptor.MODE_READ_ONLY);
                }
            }
            throw new java.io.FileNotFoundException(uri.toString());
        }

        /**
         * Every uri reports a WAV type, whatever the file holds.
         */
        @Override public String getType(Uri uri) { return "audio/x-wav"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        /**
         * Reports one changed row without storing anything; insert and delete change nothing.
         */
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 1; }
    }

    // ---------------------------------------------------------------- fake contacts

    /** Contacts with their custom ringtones under the "com.android.contacts" authority. */
    public static final class FakeContacts extends ContentProvider {
        /** id, display name, custom ringtone (or null). */
        public static final List<String[]> rows = new ArrayList<>();

        public static FakeContacts install() {
            rows.clear();
            // "com.android.contacts" is the ContactsContract authority, so the app's contacts
            // queries and updates land here.
            return Robolectric.setupContentProvider(FakeContacts.class, "com.android.contacts");
        }

        /**
         * The ringtone may be null. Duplicate ids are both kept, and ringtoneOf and update act on
         * the first of them.
         */
        public static void add(String id, String name, String ringtone) {
            rows.add(new String[]{id, name, ringtone});
        }

        /**
         * Reflects updates made through the provider. It returns null both for an unknown id and
         * for a contact without a ringtone.
         */
        public static String ringtoneOf(String id) {
            for (String[] row : rows) if (row[0].equals(id)) return row[2];
            return null;
        }

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The uri, selection and arguments are ignored, so every contact is returned, ordered
            // by display name regardless of case. A projected column other than the three known
            // ones is null.
            MatrixCursor cursor = new MatrixCursor(projection);
            rows.stream().sorted((a, b) -> a[1].compareToIgnoreCase(b[1])).forEach(row -> {
                Object[] out = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    out[c] = projection[c].equals("contact_id") ? row[0]
                            : projection[c].equals("display_name") ? row[1]
                            : projection[c].equals("custom_ringtone") ? row[2] : null;
                }
                cursor.addRow(out);
            });
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String s, String[] a) {
            for (String[] row : rows) {
                if (row[0].equals(uri.getLastPathSegment())) {
                    row[2] = values.getAsString("custom_ringtone");
                    return 1;
                }
            }
            return 0;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    }
}
