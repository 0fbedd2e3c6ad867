/*
 * Kotlin Function0 that creates a GuideStepListener linked to one ChangerGuide, serving as that
 * guide's lazy listener initializer.
 */
package app.changer;

final class GuideListenerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    final ChangerGuide guide;

    public GuideListenerProvider(ChangerGuide changerGuide) {
        super(0);
        this.guide = changerGuide;
    }

    @Override
    public Object invoke() {
        return new GuideStepListener(this);
    }
}
