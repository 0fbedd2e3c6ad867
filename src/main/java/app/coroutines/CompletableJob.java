package app.coroutines;

/**
 * A job created outside a coroutine.
 */
public interface CompletableJob extends Job {
}
