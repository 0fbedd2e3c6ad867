package app.audio.recorder.core.config;

/**
 * PCM format of a recording: sample rate in Hz, channel count and bits per sample.
 */
public class AudioConfig {
    public final int sampleRate;
    public final int channels;
    public final int bitsPerSample;

    public AudioConfig() {
        this(44100, 1, 16);
    }

    public AudioConfig(int sampleRate, int channels, int bitsPerSample) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.bitsPerSample = bitsPerSample;
    }
}
