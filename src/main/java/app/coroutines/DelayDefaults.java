/*
 * Exposes DefaultExecutor's single instance as the default Delay implementation.
 */
package app.coroutines;

public final class DelayDefaults {
    public static final Delay DefaultDelay = DefaultExecutor.INSTANCE;
}
