/*
 * Unchecked error holding an int code, readable from the field or the message text.
 */
package app.audio.recorder.core.source.error;

public class ReadException extends RuntimeException {
    public final int code;

    public ReadException(int code) {
        super("code=" + code);
        this.code = code;
    }
}
