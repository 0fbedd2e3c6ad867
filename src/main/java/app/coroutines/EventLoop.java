package app.coroutines;

/**
 * Event loop running on one thread.
 */
public abstract class EventLoop {
    public abstract Thread getThread();
}
