/*
 * Contract for an audio file sink that is started, written to, has its header finished, and is
 * closed.
 */
package app.wav;

import java.io.IOException;

public interface AudioFileWriter {
    public void start();

    public boolean isLive();

    public void writeData(byte[] b, int length) throws IOException;

    public void finishHeader();

    public void close();
}
