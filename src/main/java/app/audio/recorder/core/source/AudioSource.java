/*
 * Contract for a PCM audio producer that is started, read in chunks and then released.
 */
package app.audio.recorder.core.source;

import app.audio.recorder.core.config.AudioConfig;

public interface AudioSource {
    void release();

    long getDurationMillis();

    int read(byte[] b, int length);

    void start();

    int getBufferSize();

    AudioConfig getConfig();
}
