package ad.binding;

import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class DelayedTransition implements Runnable {
    public final Transition transition;
    public final ViewGroup container;

    public DelayedTransition(Transition transition, ViewGroup container) {
        this.transition = transition;
        this.container = container;
    }

    @Override
    public final void run() {
        // Starts the transition on the container's parent, then makes the container visible; a
        // parent that is not a ViewGroup is passed as null.
        ViewParent parent = container.getParent();
        TransitionManager.beginDelayedTransition(((parent instanceof ViewGroup ? (ViewGroup) parent : null)), transition);
        container.setVisibility(View.VISIBLE);
    }
}
