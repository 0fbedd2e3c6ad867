/*
 * Wraps an AudioRecorder with per-recording bookkeeping. The touch listener sets currentFile,
 * startTimeMs and canceled before starting a write task. The engine's stop callback reads these
 * fields to delete a canceled, short or failed recording and to report the outcome to the
 * listener. Amplitude readings are forwarded with the time elapsed since start. Recordings go to a
 * record folder chosen once at class load.
 */
package app.recorder;

import app.android.util.CommonUtils;
import app.base.BaseAppKt;
import app.permission.AppUtils;
import app.audio.recorder.core.AmplitudeListener;
import app.audio.recorder.core.AmplitudeMeter;
import app.audio.recorder.core.AudioRecorder;

import java.io.File;

public final class RecorderController {
    public final AudioRecorder engine;
    public long startTimeMs;
    public boolean canceled;
    public File currentFile;
    public RecorderListener listener;

    public interface RecorderListener {
        public void onAmplitude(double amplitude, long timeMs);

        public void onRecordStopped(boolean success,  long durationMs,  File file);

        public void onRecordStart();

    }

    static {
        // Prefers the app's external files dir. getExternalFilesDir returns null when external
        // storage is unavailable, in which case the internal files dir is used.
        File externalFilesDir = BaseAppKt.getAppContext().getExternalFilesDir("record");
        if (externalFilesDir == null) {
            externalFilesDir = new File(BaseAppKt.getAppContext().getFilesDir(), "record");
        }

        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }

        outputDir = externalFilesDir;
    }

    public final static File outputDir;

    public RecorderController() {
        AudioRecorder audioEngine = new AudioRecorder();
        AmplitudeListener amplitudeListener = new AmplitudeListener() {
            @Override
            public final void onAmplitude(double amplitude) {
                RecorderListener recordListener = RecorderController.this.listener;
                if (recordListener != null) {
                    // Elapsed time is measured against startTimeMs; a reading 2500 ms after start
                    // is reported with 2500.
                    recordListener.onAmplitude(amplitude, AppUtils.getCurrentTimeMillis() - RecorderController.this.startTimeMs);
                }

            }
        };
        AmplitudeMeter sampleCounter = new AmplitudeMeter();
        audioEngine.amplitudeListener = amplitudeListener;
        audioEngine.meter = sampleCounter;

        audioEngine.stopCallback = new AudioRecorder.StopCallback() {
            @Override
            public final void onStop(Throwable error, AudioRecorder.StopCallback.Status status) {
                RecorderController controller = RecorderController.this;
                // drop the file when the recording was canceled, too short or failed
                if (controller.canceled || !isLongEnough(controller) || error != null) {
                    File file = RecorderController.this.currentFile;
                    if (file != null) {
                        CommonUtils.deleteFile(file);
                    }

                    // Clearing currentFile means the listener receives null for a dropped
                    // recording.
                    RecorderController.this.currentFile = null;
                }

                RecorderListener recordListener = RecorderController.this.listener;
                if (recordListener != null) {
                    // success reflects duration only; the file argument is null whenever the
                    // recording was dropped above.
                    boolean longEnough = isLongEnough(RecorderController.this);
                    long currentTimeMillis = System.currentTimeMillis();
                    RecorderController self = RecorderController.this;
                    recordListener.onRecordStopped(longEnough, currentTimeMillis - self.startTimeMs, self.currentFile);
                }
            }
        };
        this.engine = audioEngine;
    }

    public static final boolean isLongEnough(RecorderController controller) {
        // The threshold is inclusive: a release after 999 ms is too short, while 1000 ms counts.
        return AppUtils.getCurrentTimeMillis() - controller.startTimeMs >= 1000;
    }
}
