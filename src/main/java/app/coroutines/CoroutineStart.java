/*
 * Start modes; only LAZY answers true from isLazy.
 */
package app.coroutines;

public enum CoroutineStart {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED;

    public final boolean isLazy() {
        return this == LAZY;
    }
}
