/*
 * Event loop bound to the given thread, which getThread returns unchanged.
 */
package app.coroutines;

public final class ThreadEventLoop extends EventLoop {
    public final Thread thread;

    public ThreadEventLoop(Thread thread2) {
        this.thread = thread2;
    }

    @Override
    public Thread getThread() {
        return this.thread;
    }
}
