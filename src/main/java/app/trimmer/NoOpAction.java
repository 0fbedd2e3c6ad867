/*
 * Shared singleton no-argument callback for places that need a function but no effect; calling it
 * only returns Unit.
 */
package app.trimmer;

/** A callback that does nothing. */
public final class NoOpAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override public Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
