// Stand-in for the FMOD engine behind FmodLocalApi's native methods (libfmod/libfmodlink cannot load here).
// A Robolectric shadow: it loads the 16-bit PCM WAV it is given, keeps position and duration (the position runs with
// wall-clock time while playing), and, when an output path is set, renders the output WAV from the input samples.
// The effect settings are recorded but leave the samples unchanged.
package org.fmod;

import android.util.Log;

import funny.effect.sounds.nativebridge.FmodLocalApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;

@Implements(FmodLocalApi.class)
public class ShadowFmodLocalApi {
    /** Frames rendered per update() while writing to an output path, as FMOD's default DSP buffer. */
    static final int DSP_BUFFER_SIZE = 1024;

    private static volatile Engine engine = new Engine();

    /** Replaces the static initializer: no System.loadLibrary, only the shared INSTANCE is made. */
    @Implementation
    protected static void __staticInitializer__() {
        try {
            // Robolectric drops "final" from the fields of the classes it instruments, so INSTANCE can be set.
            Constructor<FmodLocalApi> constructor = FmodLocalApi.class.getDeclaredConstructor();
            constructor.setAccessible(true);
            Field instance = FmodLocalApi.class.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, constructor.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create FmodLocalApi.INSTANCE", e);
        }
    }

    /**
     * Forgets the loaded sound and all engine state. Robolectric runs @Resetter methods only for shadows named by a
     * ShadowProvider, not for those listed under "shadows=" in robolectric.properties, so tests call this themselves
     * (e.g. in @After). begin(..) also starts from a clean engine.
     */
    @Resetter
    public static void reset() {
        engine = new Engine();
    }

    @Implementation
    protected void begin(int start, int end) {
        engine = new Engine();
    }

    @Implementation
    protected int getDSPBufferSize() {
        return DSP_BUFFER_SIZE;
    }

    @Implementation
    protected boolean loadWavPath(String path) {
        return engine.load(path);
    }

    @Implementation
    protected float getWaveSampleRate() {
        return engine.sampleRate();
    }

    @Implementation
    protected int getAllDuration() {
        return engine.durationMs();
    }

    @Implementation
    protected void prepareToStart(int type, int value) {
        engine.prepare(type, value);
    }

    @Implementation
    protected void removeEffects(int sampleRate) {
        engine.removeEffects(sampleRate);
    }

    @Implementation
    protected void addEffect(int effectId, int sampleRate) {
        engine.addEffect(effectId, sampleRate);
    }

    @Implementation
    protected void performStart() {
        engine.start();
    }

    @Implementation
    protected void setNewSample(float sampleRate) {
        engine.setFrequency(sampleRate);
    }

    @Implementation
    protected void setPitchShift(float pitch) {
        engine.setPitch(pitch);
    }

    @Implementation
    protected void setVolume(float volume) {
        engine.setVolume(volume);
    }

    @Implementation
    protected void setVocoder(float first, float second, float third) {
        engine.setVocoder(first, second, third);
    }

    @Implementation
    protected void pause(boolean paused) {
        engine.pause(paused);
    }

    @Implementation
    protected boolean isPlaying() {
        return engine.isPlaying();
    }

    @Implementation
    protected int getPosition() {
        return engine.positionMs();
    }

    @Implementation
    protected void setPosition(int position) {
        engine.seek(position);
    }

    @Implementation
    protected void update() {
        engine.update();
    }

    @Implementation
    protected void setOutputPath(String path, int format) {
        engine.setOutput(path);
    }

    @Implementation
    protected void setTurnOnSpeaker() {
        engine.setOutput(null);
    }

    @Implementation
    protected void end() {
        engine.end();
    }

    /** The engine's state. Calls come from the player's worker thread and the main thread, hence synchronized. */
    static final class Engine {
        private byte[] pcm;           // 16-bit little-endian samples, channels interleaved
        private int channels;
        private int rate;
        private long frames;

        private boolean playing;
        private boolean paused;
        private float frequency;      // playback rate in Hz; rate / frequency scales the speed
        private double baseFrames;    // position (in frames) at baseNanos, while playing to the speaker
        private long baseNanos;

        private String outputPath;    // set: render to this WAV instead of playing in real time
        private double renderedFrames;
        private boolean outputWritten;

        int playMode;
        int pitchMode;
        int effectId;
        float volume = 1f;
        float pitch = 1f;
        float[] vocoder = new float[3];

        synchronized boolean load(String path) {
            stopChannel();
            pcm = null;
            channels = rate = 0;
            frames = 0;
            if (path == null) {
                return false;
            }
            byte[] file;
            try {
                file = Files.readAllBytes(new File(path).toPath());
            } catch (IOException e) {
                return false;
            }
            if (file.length < 12 || !ascii(file, 0, "RIFF") || !ascii(file, 8, "WAVE")) {
                return false;
            }
            int format = -1, chans = 0, sampleRate = 0, bits = 0;
            int dataOffset = -1;
            long dataSize = 0;
            int offset = 12;
            while (offset + 8 <= file.length) {
                long size = u32(file, offset + 4);
                int body = offset + 8;
                if (ascii(file, offset, "fmt ") && size >= 16 && body + 16 <= file.length) {
                    format = u16(file, body);
                    chans = u16(file, body + 2);
                    sampleRate = (int) u32(file, body + 4);
                    bits = u16(file, body + 14);
                    if (format == 0xFFFE && size >= 26 && body + 26 <= file.length) {
                        format = u16(file, body + 24); // WAVE_FORMAT_EXTENSIBLE: the sub-format's tag
                    }
                } else if (ascii(file, offset, "data")) {
                    dataOffset = body;
                    dataSize = Math.min(size, file.length - body);
                    break;
                }
                offset = (int) Math.min((long) file.length, body + size + (size & 1));
            }
            // Only 16-bit integer PCM loads; FMOD itself also decodes 8-, 24- and 32-bit and float
            // WAV, which here make loadWavPath return false.
            if (format != 1 || bits != 16 || chans <= 0 || sampleRate <= 0 || dataOffset < 0) {
                return false;
            }
            channels = chans;
            rate = sampleRate;
            frames = dataSize / (2L * chans);
            pcm = new byte[(int) (frames * 2 * chans)];
            System.arraycopy(file, dataOffset, pcm, 0, pcm.length);
            frequency = rate;
            return true;
        }

        synchronized float sampleRate() {
            return pcm == null ? 0f : rate;
        }

        synchronized int durationMs() {
            return pcm == null ? 0 : (int) (frames * 1000L / rate);
        }

        synchronized void prepare(int type, int value) {
            stopChannel();
            playMode = type;
            pitchMode = value;
        }

        synchronized void removeEffects(int sampleRate) {
            effectId = 0;
            volume = 1f;
            pitch = 1f;
            vocoder = new float[3];
            if (sampleRate > 0) {
                frequency = sampleRate;
            }
        }

        synchronized void addEffect(int id, int sampleRate) {
            effectId = id;
            if (sampleRate > 0) {
                frequency = sampleRate;
            }
        }

        synchronized void start() {
            if (pcm == null) {
                return;
            }
            playing = true;
            paused = false;
            baseFrames = 0;
            baseNanos = System.nanoTime();
            renderedFrames = 0;
            outputWritten = false;
        }

        synchronized void setFrequency(float hz) {
            advance();
            if (hz > 0) {
                frequency = hz;
            }
        }

        synchronized void setPitch(float value) {
            pitch = value;
        }

        synchronized void setVolume(float value) {
            volume = value;
        }

        synchronized void setVocoder(float first, float second, float third) {
            vocoder = new float[] {first, second, third};
        }

        synchronized void pause(boolean pause) {
            advance();
            paused = pause;
        }

        synchronized boolean isPlaying() {
            advance();
            return playing;
        }

        synchronized int positionMs() {
            advance();
            return pcm == null ? 0 : (int) (currentFrames() * 1000 / rate);
        }

        synchronized void seek(int ms) {
            if (pcm == null) {
                return;
            }
            advance();
            double target = Math.max(0, Math.min(frames, (double) ms * rate / 1000));
            if (outputPath != null) {
                renderedFrames = target;
            } else {
                baseFrames = target;
                baseNanos = System.nanoTime();
            }
        }

        /** While rendering to the output path, each update renders one DSP buffer, scaled by the playback rate. */
        synchronized void update() {
            advance();
            if (outputPath == null || !playing || paused) {
                return;
            }
            renderedFrames += DSP_BUFFER_SIZE * (double) frequency / rate;
            if (renderedFrames >= frames) {
                renderedFrames = frames;
                playing = false;
                writeOutput();
            }
        }

        /** A null path goes back to the speaker; what was rendered so far is written out first. */
        synchronized void setOutput(String path) {
            if (outputPath != null && !outputWritten && renderedFrames > 0) {
                writeOutput();
            }
            if (path == null && outputPath != null) {
                stopChannel();
            }
            outputPath = path;
            renderedFrames = 0;
            outputWritten = false;
        }

        synchronized void end() {
            setOutput(null);
            stopChannel();
            pcm = null;
            frames = 0;
        }

        private void stopChannel() {
            advance();
            playing = false;
            paused = false;
        }

        /** Moves the speaker position on by the wall-clock time since the last call; stops at the end. */
        private void advance() {
            long now = System.nanoTime();
            if (playing && outputPath == null && !paused && pcm != null) {
                baseFrames += (now - baseNanos) / 1e9 * frequency;
                if (baseFrames >= frames) {
                    baseFrames = frames;
                    playing = false;
                }
            }
            baseNanos = now;
        }

        private double currentFrames() {
            return outputPath != null ? renderedFrames : baseFrames;
        }

        private void writeOutput() {
            outputWritten = true;
            int blockAlign = 2 * channels;
            int dataSize = (int) ((long) renderedFrames * blockAlign);
            try (OutputStream out = new FileOutputStream(outputPath)) {
                byte[] header = new byte[44];
                put(header, 0, "RIFF");
                put32(header, 4, 36 + dataSize);
                put(header, 8, "WAVE");
                put(header, 12, "fmt ");
                put32(header, 16, 16);
                put16(header, 20, 1);
                put16(header, 22, channels);
                put32(header, 24, rate);
                put32(header, 28, rate * blockAlign);
                put16(header, 32, blockAlign);
                put16(header, 34, 16);
                put(header, 36, "data");
                put32(header, 40, dataSize);
                out.write(header);
                out.write(pcm, 0, dataSize);
            } catch (IOException e) {
                Log.w("FMOD", "Cannot write " + outputPath, e);
            }
        }

        private static boolean ascii(byte[] b, int at, String text) {
            if (at + text.length() > b.length) {
                return false;
            }
            for (int i = 0; i < text.length(); i++) {
                if (b[at + i] != text.charAt(i)) {
                    return false;
                }
            }
            return true;
        }

        private static int u16(byte[] b, int at) {
            return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8;
        }

        private static long u32(byte[] b, int at) {
            return (u16(b, at) | (long) u16(b, at + 2) << 16) & 0xFFFFFFFFL;
        }

        private static void put(byte[] b, int at, String text) {
            for (int i = 0; i < text.length(); i++) {
                b[at + i] = (byte) text.charAt(i);
            }
        }

        private static void put16(byte[] b, int at, int value) {
            b[at] = (byte) value;
            b[at + 1] = (byte) (value >> 8);
        }

        private static void put32(byte[] b, int at, int value) {
            put16(b, at, value);
            put16(b, at + 2, value >> 16);
        }
    }
}
