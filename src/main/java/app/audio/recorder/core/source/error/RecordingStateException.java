/*
 * Unchecked error with neither message nor cause; callers can only tell it by its type.
 */
package app.audio.recorder.core.source.error;

public class RecordingStateException extends RuntimeException {
    public RecordingStateException() {
        super();
    }
}
