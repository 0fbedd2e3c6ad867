/*
 * Unchecked error whose only detail is the message text the thrower passes in.
 */
package app.audio.recorder.core.source.error;

public class UnsupportedConfigException extends RuntimeException {
    public UnsupportedConfigException(String message) {
        super(message);
    }
}
