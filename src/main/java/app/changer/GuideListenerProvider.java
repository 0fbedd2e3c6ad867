package app.changer;

final class GuideListenerProvider extends k.s.c.j_2 implements k.s.b.a {

    final ChangerGuide guide;

    public GuideListenerProvider(ChangerGuide changerGuide) {
        super(0);
        this.guide = changerGuide;
    }

    /**
     * Each call builds a new GuideStepListener bound to the owning guide.
     */
    @Override
    public Object c() {
        return new GuideStepListener(this);
    }
}
