package app.audio.recorder.core;

import app.audio.recorder.core.config.AudioConfig;

/**
 * Measures a block of little-endian PCM: the root mean square of its samples, scaled to 0..1.
 */
public class AmplitudeMeter {
    public double measure(byte[] buffer, int length, AudioConfig config) {
        int bytes = config.bitsPerSample / 8;
        int count = length / bytes;
        if (count <= 0) {
            return 0.0;
        }
        double sum = 0.0;
        for (int i = 0; i < count; i++) {
            double sample;
            if (bytes == 1) {
                // 8-bit PCM is unsigned, centred on 128.
                sample = ((buffer[i] & 0xFF) - 128) / 128.0;
            } else {
                sample = (short) ((buffer[2 * i] & 0xFF) | (buffer[2 * i + 1] << 8)) / 32768.0;
            }
            sum += sample * sample;
        }
        return Math.sqrt(sum / count);
    }
}
