package app.audio.recorder.core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.audio.recorder.core.config.AudioConfig;
import app.audio.recorder.core.source.AudioSource;
import app.wav.AudioFileWriter;
import app.wav.WavFileWriter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records from an AudioSource into a WAV file (and any extra writers) on a thread of its own. One
 * write task at a time: busy is set when a task starts and cleared when it has finished. The
 * level of each block and the stop report are delivered on the main thread.
 */
public class AudioRecorder {
    /** Extra writers, by name, given every block besides the WAV file. */
    public final Map<String, AudioFileWriter> writers = new HashMap<>();
    public WriteTask writeTask;
    public StopCallback stopCallback;
    public AmplitudeListener amplitudeListener;
    public AmplitudeMeter meter;
    public boolean busy;
    public AudioConfig config = new AudioConfig();

    public interface StopCallback {
        enum Status {
            FINISHED, CANCELED, FAILED
        }

        void onStop(Throwable error, Status status);
    }

    /** What a write task reports back. */
    public interface TaskCallback {
        void onAmplitude(double amplitude);

        void onFinish(Throwable error, StopCallback.Status status);
    }

    /**
     * Hands a task's reports to the recorder on the main thread; the finish clears busy before the
     * recorder's stop callback runs.
     */
    public static class WriterCallback implements TaskCallback {
        public final AudioRecorder recorder;
        public final Map<String, AudioFileWriter> writers;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        public WriterCallback(AudioRecorder recorder, Map<String, AudioFileWriter> writers) {
            this.recorder = recorder;
            this.writers = writers;
        }

        @Override
        public void onAmplitude(final double amplitude) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AmplitudeListener listener = recorder.amplitudeListener;
                    if (listener != null) {
                        listener.onAmplitude(amplitude);
                    }
                }
            });
        }

        @Override
        public void onFinish(final Throwable error, final StopCallback.Status status) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    recorder.busy = false;
                    StopCallback callback = recorder.stopCallback;
                    if (callback != null) {
                        callback.onStop(error, status);
                    }
                }
            });
        }
    }

    /**
     * Reads the source until running is cleared, writing each block to the WAV file at path and to
     * the given writers. Reads are paced to real time, so a source that answers at once (as a test
     * double may) still gives a recording as long as the time it ran.
     */
    public static class WriteTask implements Runnable {
        public final AudioSource source;
        public final String path;
        public final Collection<AudioFileWriter> writers;
        public final TaskCallback callback;
        public final AmplitudeMeter meter;
        public volatile boolean running = true;
        public volatile boolean canceled;
        public final Thread thread;

        public WriteTask(AudioSource source, String path, Collection<AudioFileWriter> writers, TaskCallback callback, AmplitudeMeter meter) {
            this.source = source;
            this.path = path;
            this.writers = writers;
            this.callback = callback;
            this.meter = meter;
            this.thread = new Thread(this, "AudioRecorder");
        }

        @Override
        public void run() {
            List<AudioFileWriter> all = new ArrayList<>();
            all.add(new WavFileWriter(path, source.getConfig()));
            all.addAll(writers);
            Throwable error = null;
            try {
                source.start();
                for (AudioFileWriter writer : all) {
                    writer.start();
                }
                byte[] buffer = new byte[source.getBufferSize()];
                long startedAt = SystemClock.elapsedRealtime();
                while (running) {
                    int length = source.read(buffer, buffer.length);
                    for (AudioFileWriter writer : all) {
                        writer.writeData(buffer, length);
                    }
                    if (meter != null) {
                        callback.onAmplitude(meter.measure(buffer, length, source.getConfig()));
                    }
                    long ahead = source.getDurationMillis() - (SystemClock.elapsedRealtime() - startedAt);
                    if (ahead > 0) {
                        Thread.sleep(ahead);
                    }
                }
                for (AudioFileWriter writer : all) {
                    writer.finishHeader();
                }
            } catch (Throwable e) {
                error = e;
            } finally {
                for (AudioFileWriter writer : all) {
                    writer.close();
                }
                source.release();
            }
            StopCallback.Status status = canceled ? StopCallback.Status.CANCELED
                    : error != null ? StopCallback.Status.FAILED : StopCallback.Status.FINISHED;
            callback.onFinish(error, status);
        }
    }
}
