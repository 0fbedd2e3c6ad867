/*
 * Fades a ProVersionView in once the transition it listens to ends, by animating its alpha from
 * the current value to fully opaque.
 */
package funny.effect.sounds.widget;

import android.transition.Transition;
import android.transition.TransitionListenerAdapter;

public final class FadeInListener extends TransitionListenerAdapter {

    public final ProVersionView proView;

    public FadeInListener(ProVersionView proView) {
        this.proView = proView;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        proView.animate()
                .alpha(1)
                .start();
    }
}
