package app.lucky.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import funny.library.lucky.LuckyActivity;

/**
 * Ends the lucky screen when its closing reveal ends; the decor stays hidden so the shrunken
 * reveal does not flash back before the window goes.
 */
public final class FinishOnAnimationEnd extends AnimatorListenerAdapter {
    public final LuckyActivity activity;
    public final View decor;

    public FinishOnAnimationEnd(LuckyActivity activity, View decor) {
        this.activity = activity;
        this.decor = decor;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        decor.setVisibility(View.INVISIBLE);
        activity.finish();
    }
}
