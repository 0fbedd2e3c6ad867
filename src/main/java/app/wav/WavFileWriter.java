/*
 * Writes PCM audio to a WAV file at a path. start() opens and truncates the file, creating parent
 * folders if the first open fails, and writes a 44-byte header with zeroed size fields.
 * writeData() appends bytes and counts them in dataSize. finishHeader() must follow the last write
 * to patch both size fields, and close() comes after it. Checked I/O errors from start() and
 * finishHeader() are rethrown unchecked through sneakyThrow.
 */
package app.wav;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

import app.audio.recorder.core.config.AudioConfig;

public class WavFileWriter implements AudioFileWriter {
    public RandomAccessFile file;
    public int dataSize = 0;
    public String path;
    public AudioConfig config;

    public WavFileWriter(String path, AudioConfig config) {
        this.path = path;
        this.config = config;
    }

    @Override
    public void close() {
        try {
            if (file != null) {
                // Nulling the handle makes a second close() do nothing; a close failure is only
                // printed.
                file.close();
                file = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeData(byte[] b, int length) throws IOException {
        if (length > 0) {
            // Needs the file opened by start(); a length of zero or less writes nothing.
            file.write(b, 0, length);
            dataSize += length;
        }
    }

    @Override
    public boolean isLive() {
        // Always false for this writer.
        return false;
    }

    @Override
    public void finishHeader() {
        try {
            // Patch the RIFF chunk size and the data chunk size now that the data length is known.
            this.file.seek(4L);
            // The RIFF size counts everything after its own 8 bytes: 36 header bytes plus data, so
            // 1000 data bytes give 1036.
            this.file.writeInt(Integer.reverseBytes(this.dataSize + 36));
            // Byte offset 40 holds the data chunk's size field.
            this.file.seek(40L);
            this.file.writeInt(Integer.reverseBytes(this.dataSize));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public void start() {
        try {
            // Resetting the count lets the same writer be started again for a new file.
            this.dataSize = 0;
            try {
                this.file = new RandomAccessFile(this.path, "rw");
            } catch (FileNotFoundException e) {
                // The parent folders are created and the open is retried once; a second failure is
                // rethrown.
                new File(this.path).getParentFile().mkdirs();
                this.file = new RandomAccessFile(this.path, "rw");
            }
            // Little-endian PCM WAV header; the size fields are filled in by finishHeader().
            this.file.setLength(0L);
            this.file.writeBytes("RIFF");
            this.file.writeInt(0);
            this.file.writeBytes("WAVE");
            this.file.writeBytes("fmt ");
            // RandomAccessFile writes big-endian, so each numeric field is byte-reversed to WAV's
            // little-endian order.
            this.file.writeInt(Integer.reverseBytes(16));
            this.file.writeShort(Short.reverseBytes((short) 1));
            this.file.writeShort(Short.reverseBytes((short) this.config.channels));
            this.file.writeInt(Integer.reverseBytes(this.config.sampleRate));
            // Byte rate; 44100 Hz stereo 16-bit gives 44100 * 2 * 16 / 8 = 176400.
            this.file.writeInt(Integer.reverseBytes(this.config.sampleRate * this.config.channels * this.config.bitsPerSample / 8));
            // Block align, the bytes in one frame; stereo 16-bit gives 4.
            this.file.writeShort(Short.reverseBytes((short) (this.config.channels * this.config.bitsPerSample / 8)));
            this.file.writeShort(Short.reverseBytes((short) this.config.bitsPerSample));
            this.file.writeBytes("data");
            this.file.writeInt(0);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
