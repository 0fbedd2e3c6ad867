/*
 * Wraps a TrimmerView as a no-argument Kotlin function whose call redraws that view. TrimState
 * hands it to its animator's update listener, so each animation frame invalidates the view; the
 * name, owner and signature overrides describe the referenced method for Kotlin reflection.
 */
package app.trimmer;

import funny.effect.sounds.trimmer.TrimmerView;

import kotlin.jvm.internal.Reflection;

/** Bound reference to {@link TrimmerView#invalidate()} as a 0-arg Kotlin function. */
public final class InvalidateRef extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function0 {
    public InvalidateRef(TrimmerView view) {
        super(0, view);
    }
    @Override public final String getName() { return "invalidate"; }
    @Override public Object invoke() {
        ((TrimmerView) this.receiver).invalidate();
        return kotlin.Unit.INSTANCE;
    }
    @Override public final kotlin.reflect.KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(TrimmerView.class);
    }
    @Override public final String getSignature() { return "invalidate()V"; }
}
