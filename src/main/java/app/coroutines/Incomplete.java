package app.coroutines;

/**
 * Marks a job state that is not yet final.
 */
public interface Incomplete {
}
