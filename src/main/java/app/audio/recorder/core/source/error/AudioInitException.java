/*
 * Unchecked error with no message or cause, so only its type tells what failed.
 */
package app.audio.recorder.core.source.error;

public class AudioInitException extends RuntimeException {
    public AudioInitException() {
        super();
    }
}
