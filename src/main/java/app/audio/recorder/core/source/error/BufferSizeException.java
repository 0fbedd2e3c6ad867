/*
 * Unchecked error that keeps an int code in a field and its message as "code=N".
 */
package app.audio.recorder.core.source.error;

public class BufferSizeException extends RuntimeException {
    public final int code;

    public BufferSizeException(int code) {
        super("code=" + code);
        this.code = code;
    }
}
