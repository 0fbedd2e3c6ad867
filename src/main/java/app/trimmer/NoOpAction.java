package app.trimmer;

/** A callback that does nothing. */
public final class NoOpAction extends k.s.c.j_2 implements k.s.b.a {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final NoOpAction NO_OP = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override public Object c() {
        return k.m.a;
    }
}
