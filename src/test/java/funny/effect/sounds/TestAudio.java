/*
 * Shared fixtures for the feature tests. It writes test WAV files and reads their channel count,
 * grants permissions and the write-settings app-op, and polls the main looper until a condition
 * holds. Scanner shadows MediaScannerConnection so that scanning a path inserts it through the
 * content resolver and calls back with the new uri. Media is an in-memory "media" provider, and
 * installMediaStore registers it so those inserts land there. addOutsideActivities registers
 * activities that answer share, chooser and contact-pick intents.
 */
package funny.effect.sounds;

import android.Manifest;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.function.BooleanSupplier;

/** Small shared helpers for the feature tests: test audio, permissions, waiting on background work. */
public final class TestAudio {
    private TestAudio() {}

    /** Writes a 16-bit PCM WAV holding a 440 Hz sine of the given length. */
    public static File wav(File file, int ms, int rate, int channels) throws IOException {
        return wav(file, ms, rate, channels, 440);
    }

    /** Writes a 16-bit PCM WAV holding a sine of the given frequency and length. */
    public static File wav(File file, int ms, int rate, int channels, int hz) throws IOException {
        // The file must have a parent directory in its path; missing directories are created.
        file.getParentFile().mkdirs();
        // Frames are computed in int before dividing, so rate * ms must stay below 2,147,483,647.
        // For example, 8000 Hz and 500 ms give 4000 frames, and with 2 channels the data length is
        // 4000 * 2 * 2 = 16000 bytes.
        int frames = rate * ms / 1000;
        int dataLen = frames * channels * 2;
        // One buffer holds the 44-byte header followed by the samples.
        ByteBuffer b = ByteBuffer.allocate(44 + dataLen).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + dataLen).put("WAVE".getBytes());
        // The fmt chunk fields are chunk size 16, format 1 (PCM), the channel count, the sample
        // rate, the byte rate, the block align of channels * 2, and 16 bits per sample.
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels)
                .putInt(rate).putInt(rate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
        b.put("data".getBytes()).putInt(dataLen);
        for (int i = 0; i < frames; i++) {
            // Amplitude 12000 stays inside the 16-bit range, and the same sample goes to every
            // channel of the frame.
            short s = (short) (Math.sin(2 * Math.PI * hz * i / rate) * 12000);
            for (int c = 0; c < channels; c++) b.putShort(s);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file;
    }

    /** Channel count of a canonical WAV header. */
    public static int channels(File wav) throws IOException {
        byte[] h = java.nio.file.Files.readAllBytes(wav.toPath());
        // In the canonical header the channel count is the little-endian short at byte 22, after
        // RIFF, size, WAVE, "fmt ", the chunk size and the format.
        return ByteBuffer.wrap(h).order(ByteOrder.LITTLE_ENDIAN).getShort(22);
    }

    public static void grantAll() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the feature tests need in one call.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS);
    }

    /**
     * Robolectric's MediaScannerConnection never reports back; a device's scanner adds the file to MediaStore and
     * calls back with its uri. Used with @Config(shadows = TestAudio.Scanner.class).
     */
    @org.robolectric.annotation.Implements(android.media.MediaScannerConnection.class)
    public static class Scanner {
        @org.robolectric.annotation.Implementation
        protected static void scanFile(android.content.Context context, String[] paths, String[] mimeTypes,
                android.media.MediaScannerConnection.OnScanCompletedListener callback) {
            // Each path is inserted and reported separately, so the callback runs once per path.
            for (String path : paths) {
                android.content.ContentValues values = new android.content.ContentValues();
                values.put(android.provider.MediaStore.MediaColumns.DATA, path);
                values.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, new File(path).getName());
                // Inserts into the external audio table with the path and its file name, the
                // columns the Media provider can match and return.
                android.net.Uri uri = context.getContentResolver().insert(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                // A null callback is allowed; the insert still happens.
                if (callback != null) callback.onScanCompleted(path, uri);
            }
        }
    }

    /**
     * An in-memory MediaStore ("media" authority) for Robolectric, which has none: insert, update, delete and query
     * of rows, by id in the uri or by "_data=?". Install with {@link #installMediaStore()}.
     */
    public static class Media extends android.content.ContentProvider {
        /**
         * Rows live in static fields shared by every instance, and the LinkedHashMap returns them
         * in insertion order.
         */
        static final java.util.Map<Long, android.content.ContentValues> rows = new java.util.LinkedHashMap<>();
        static long nextId = 1;

        /**
         * Creating the provider clears the rows and restarts ids at 1.
         */
        @Override public boolean onCreate() { rows.clear(); nextId = 1; return true; }
        @Override public String getType(android.net.Uri uri) { return "audio/mpeg"; }

        @Override
        public synchronized android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // Ids increase from 1 and are not reused until onCreate resets them.
            long id = nextId++;
            // Stores a copy, so later changes to the caller's values do not alter the row.
            rows.put(id, new android.content.ContentValues(values));
            // The returned uri is always the external audio uri plus the new id, whatever uri was
            // passed in.
            return android.content.ContentUris.withAppendedId(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
        }

        private java.util.List<Long> match(android.net.Uri uri, String selection, String[] args) {
            java.util.List<Long> ids = new java.util.ArrayList<>();
            String last = uri.getLastPathSegment();
            for (java.util.Map.Entry<Long, android.content.ContentValues> row : rows.entrySet()) {
                if (last != null && last.matches("\\d+") && row.getKey() != Long.parseLong(last)) continue;
                // Only a selection starting with "_data" filters rows, compared with args[0]; any
                // other selection matches every row.
                if (selection != null && selection.startsWith("_data") && args != null
                        && !args[0].equals(row.getValue().getAsString("_data"))) continue;
                ids.add(row.getKey());
            }
            return ids;
        }

        @Override
        public synchronized int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            java.util.List<Long> ids = match(uri, selection, args);
            // Merges the new values into each matched row and keeps columns that were not given.
            for (long id : ids) rows.get(id).putAll(values);
            return ids.size();
        }

        @Override
        public synchronized int delete(android.net.Uri uri, String selection, String[] args) {
            java.util.List<Long> ids = match(uri, selection, args);
            for (long id : ids) rows.remove(id);
            return ids.size();
        }

        @Override
        public synchronized android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Without a projection, the id, path, display name and title columns are returned.
            String[] columns = projection != null ? projection : new String[]{"_id", "_data", "_display_name", "title"};
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(columns);
            for (long id : match(uri, selection, args)) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // _id comes from the map key, and other columns come from the stored values,
                    // null when absent.
                    values[i] = "_id".equals(columns[i]) ? (Object) id : rows.get(id).get(columns[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opens the first matching row's file read-only, whatever mode is asked, and throws
            // FileNotFoundException when no row matches.
            java.util.List<Long> ids = match(uri, null, null);
            if (ids.isEmpty()) throw new java.io.FileNotFoundException(uri.toString());
            return android.os.ParcelFileDescriptor.open(new File(rows.get(ids.get(0)).getAsString("_data")),
                    android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    public static void installMediaStore() {
        // Registers the provider under the "media" authority that MediaStore uris use.
        org.robolectric.Robolectric.setupContentProvider(Media.class, "media");
    }

    /** Registers outside activities for sharing (and its chooser) and for picking a contact, as a device has. */
    public static void addOutsideActivities() {
        android.content.pm.PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        org.robolectric.shadows.ShadowPackageManager shadow = Shadows.shadowOf(pm);
        // Each entry lists a component, the intent action it answers and a MIME type or scheme, or
        // null for neither.
        Object[][] targets = {
                {new android.content.ComponentName("com.example.share", "com.example.share.Send"), android.content.Intent.ACTION_SEND, "audio/*"},
                {new android.content.ComponentName("android", "com.android.internal.app.ChooserActivity"), android.content.Intent.ACTION_CHOOSER, null},
                {new android.content.ComponentName("com.example.contacts", "com.example.contacts.Pick"), android.content.Intent.ACTION_PICK, "content:"},
        };
        for (Object[] t : targets) {
            android.content.ComponentName component = (android.content.ComponentName) t[0];
            shadow.addActivityIfNotPresent(component);
            android.content.IntentFilter filter = new android.content.IntentFilter((String) t[1]);
            filter.addCategory(android.content.Intent.CATEGORY_DEFAULT);
            try {
                // An entry ending in ":" is a scheme, so "content:" becomes the scheme "content";
                // any other entry is a MIME type.
                if (t[2] != null && ((String) t[2]).endsWith(":")) filter.addDataScheme(((String) t[2]).replace(":", ""));
                else if (t[2] != null) filter.addDataType((String) t[2]);
            } catch (android.content.IntentFilter.MalformedMimeTypeException e) {
                // A malformed MIME type fails the test at once.
                throw new AssertionError(e);
            }
            // The filter is what lets intent resolution find the registered activity.
            shadow.addIntentFilterForActivity(component, filter);
        }
    }

    /** Allows the app to write system settings (ringtones), as the user does on the settings screen. */
    public static void allowWriteSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants both the permission and the write-settings app-op.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        android.app.AppOpsManager ops = app.getSystemService(android.app.AppOpsManager.class);
        Shadows.shadowOf(ops).setMode(android.app.AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(),
                app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
    }

    /** Runs the main looper until the condition holds (background threads get real time meanwhile). */
    public static void await(String what, long timeoutMs, BooleanSupplier done) {
        // The deadline uses wall-clock time because background threads run in real time.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // Each pass first drains the main looper so posted results land before the check.
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            // The condition is checked before the deadline, so a result arriving just in time
            // still passes.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                // Sleeping 20 ms between passes gives background threads time to progress.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
