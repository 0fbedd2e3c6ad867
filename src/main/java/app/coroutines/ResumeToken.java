package app.coroutines;

/**
 * Handed out by a successful tryResume and passed back to completeResume.
 */
public final class ResumeToken {
}
