/*
 * Captures PCM audio from the microphone through Android's AudioRecord, after the constructor maps
 * the config's bit depth and channel count to Android format constants. start() must run before
 * read(): it sizes the buffer with getBufferSize(), creates and starts the recorder, and resets
 * the byte counter. Each read() adds to bytesRead, and getDurationMillis() turns that count into
 * elapsed time. release() frees the recorder if start() created one.
 */
package app.audio.recorder.core.source;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import app.audio.recorder.core.config.AudioConfig;
import app.audio.recorder.core.source.error.AudioInitException;
import app.audio.recorder.core.source.error.BufferSizeException;
import app.audio.recorder.core.source.error.ReadException;
import app.audio.recorder.core.source.error.RecordingStateException;
import app.audio.recorder.core.source.error.UnsupportedConfigException;

public class AudioRecordSource implements AudioSource {
    public AudioRecord recorder;
    public int channelMask;
    public int audioFormat;
    public long bytesRead;
    public final AudioConfig config;

    public AudioRecordSource(AudioConfig config) {
        this.config = config;
        // Only 8 and 16 bits are accepted; any other value throws before any recorder exists.
        switch (this.config.bitsPerSample) {
            case 8:
                this.audioFormat = AudioFormat.ENCODING_PCM_8BIT;
                break;
            case 16:
                this.audioFormat = AudioFormat.ENCODING_PCM_16BIT;
                break;
            default:
                throw new UnsupportedConfigException("unsupported bitsPerSample: " + this.config.bitsPerSample);
        }
        // Only mono and stereo are accepted; other channel counts throw
        // UnsupportedConfigException.
        switch (this.config.channels) {
            case 1:
                this.channelMask = AudioFormat.CHANNEL_IN_MONO;
                break;
            case 2:
                this.channelMask = AudioFormat.CHANNEL_IN_STEREO;
                break;
            default:
                throw new UnsupportedConfigException("unsupported channel: " + this.config.channels);
        }
    }

    @Override
    public void release() {
        if (this.recorder != null) {
            this.recorder.release();
        }
    }

    @Override
    public long getDurationMillis() {
        // Bytes are turned into bits, then divided by bits per sample, sample rate and channels,
        // and the result is truncated. For example, 176400 bytes at 16-bit stereo 44100 Hz gives
        // 1411200000 / 16 / 44100 / 2 = 1000 ms.
        return (long) (((((double) this.bytesRead) * 8.0d) * 1000.0d) / ((double) this.config.bitsPerSample) / ((double) this.config.sampleRate) / ((double) this.config.channels));
    }

    @Override
    public int read(byte[] buff, int length) {
        // The recorder is set only by start(). A negative result is an error code, so it is thrown
        // and not added to the counter.
        int size = this.recorder.read(buff, 0, length);
        if (size < 0) {
            throw new ReadException(size);
        }
        this.bytesRead += (long) size;
        return size;
    }

    @Override
    public void start() {
        int bufSize = getBufferSize();
        this.recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, this.config.sampleRate, this.channelMask, this.audioFormat, bufSize);
        // The state is checked before startRecording, so a bad sample rate or format fails here
        // rather than in read().
        if (this.recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            throw new AudioInitException();
        }
        // The counter is reset on each start so the duration covers only the current session.
        this.bytesRead = 0L;
        this.recorder.startRecording();
        if (this.recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            throw new RecordingStateException();
        }
    }

    @Override
    public int getBufferSize() {
        int size = AudioRecord.getMinBufferSize(this.config.sampleRate, this.channelMask, this.audioFormat);
        // Zero or a negative value from getMinBufferSize signals an error, not a size.
        if (size <= 0) {
            throw new BufferSizeException(size);
        }
        // Doubles the platform minimum; a minimum of 4096 bytes gives 8192.
        return size * 2;
    }

    @Override
    public AudioConfig getConfig() {
        return this.config;
    }
}
