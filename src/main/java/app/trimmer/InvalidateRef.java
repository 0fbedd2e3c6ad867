package app.trimmer;

import funny.effect.sounds.trimmer.TrimmerView;

import k.s.c.x;

/** Bound reference to {@link TrimmerView#invalidate()} as a 0-arg Kotlin function. */
public final class InvalidateRef extends k.s.c.h_2 implements k.s.b.a {
    /**
     * Bound to one view. Each call invalidates it, which lets the animator's update listener
     * redraw every frame.
     */
    public InvalidateRef(TrimmerView view) {
        super(0, view);
    }
    @Override public final String a() { return "invalidate"; }
    @Override public Object c() {
        ((TrimmerView) this.g).invalidate();
        return k.m.a;
    }
    @Override public final k.w.c_2 j() {
        return x.a(TrimmerView.class);
    }
    @Override public final String m() { return "invalidate()V"; }
}
