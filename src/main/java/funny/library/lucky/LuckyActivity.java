/*
 * Runs the lucky-box screen: once the intro starts, the container shakes while 40 star particles
 * animate over the window, and 5000 ms later the shake is cleared and a happy or a sad animation
 * plays, chosen by whether LuckyIconView.adController is present and active. The intro is started
 * either by the end of the shared-element enter transition or by a 1000 ms fallback, and the
 * introStarted flag lets only the first of these take effect. Back presses are ignored until the
 * result animation has begun, and onDestroy cancels the pending result and stops the sparkles.
 */
package funny.library.lucky;

import android.animation.Animator;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionListenerAdapter;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.android.util.CommonUtils;
import ui.widget.BaseActivity;
import app.ui.animation.AnimatedElementsDrawable;
import app.ui.animation.StarParticle;
import app.base.BaseAppKt;
import app.permission.HandlerHelper;
import app.lucky.anim.ClickCallback;
import app.lucky.anim.FinishOnAnimationEnd;
import app.lucky.anim.LuckyHappyAnim;
import app.lucky.anim.LuckySadAnim;
import inmix.voice.master.R;
import app.billing.ui.ViewIdResources;

import java.util.HashMap;

public final class LuckyActivity extends BaseActivity {

    /**
     * Maps view ids to views for findCachedView and is created on first lookup; a null from
     * findViewById is stored but reads back as missing, so that id is looked up again each time.
     */
    public HashMap viewCache;

    public final AnimatedElementsDrawable<StarParticle> sparkles;
    public final Animation shakeAnimation;
    public final Runnable resultRunnable;
    
    /**
     * Becomes true only inside resultRunnable, after the result animation has started.
     */
    public boolean ready;
    /** Set once the intro has started, by the transition's end or by the fallback below. */
    public boolean introStarted;

    {
        StarParticle[] sp = new StarParticle[40];
        for (int i = 0; i < 40; ++i) sp[i] = new StarParticle(1.6f);
        sparkles = new AnimatedElementsDrawable<>(sp);

        shakeAnimation = AnimationUtils.loadAnimation(BaseAppKt.getAppContext(), R.anim.lucky_shaking);
        // Reads the ad controller when it runs rather than when it is created, so whatever
        // controller is set at that moment decides between happy and sad; the container shake is
        // stopped before the result animation starts.
        resultRunnable = () -> {
            final ClickCallback controller = LuckyIconView.adController;
            final boolean ad = controller != null && controller.isActive();
            resetContainerAnimation(this);
            if (ad) new LuckyHappyAnim(this).start();
            else new LuckySadAnim(this).start();
            ready = true;
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.setStatusBarTransparent(this, true);
        setContentView(R.layout.activity_lucky);

        final Window window = getWindow();
        if (window != null) {
            // With no shared-element enter transition no listener is added, and only the delayed
            // fallback below can start the intro.
            final Transition transition = window.getSharedElementEnterTransition();
            if (transition != null) {
                transition.addListener(new TransitionListenerAdapter() {
                    @Override
                    public void onTransitionEnd(Transition transition) {
                        startIntroAnimation(LuckyActivity.this);
                        if (LuckyIconView.adController != null) LuckyIconView.adController.onShow();
                    }
                });
            }
        }
        
        // Started without the shared box (or where the window runs no transition), the intro
        // starts after the time the box would have taken to fly in.
        final FrameLayout container = (FrameLayout) findCachedView(ViewIdResources.lucky_container);
        // The flag check stops this fallback from starting the intro again after the transition's
        // end has already done so.
        container.postDelayed(() -> {
            if (!introStarted) {
                startIntroAnimation(this);
                if (LuckyIconView.adController != null) LuckyIconView.adController.onShow();
            }
        }, 1000);

        final Window decorWindow = getWindow();
        if (decorWindow != null) {
            View decorView = decorWindow.getDecorView();
            if (decorView != null) decorView.setBackgroundResource(R.color.colorLuckyWindow);
        }
    }

    /**
     * Removes the pending result so it cannot start an animation on a destroyed activity, then
     * stops the container shake and the sparkles.
     */
    @Override
    public void onDestroy() {
        ((FrameLayout) findCachedView(ViewIdResources.lucky_container)).removeCallbacks(resultRunnable);
        ((FrameLayout) findCachedView(ViewIdResources.lucky_container)).clearAnimation();
        shakeAnimation.reset();
        // Unschedule the sparkles' stop task (2 = default for the second argument) and run it right away
        HandlerHelper.removeRunnable(sparkles.stopTask, null, 2);
        sparkles.stopTask.run();
        super.onDestroy();
    }

    @Override
    public View findCachedView(int id) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(id);
        if (view == null ) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        // Before ready the press is dropped.
        if (ready) super.onBackPressed();
    }

    /**
     * With reveal set and a decor view present, shrinks the window in a circle around its centre,
     * handing the animator's end to FinishOnAnimationEnd: for a 1080×1920 decor the centre is
     * (540, 960) and the radius goes from 960 to 0. When reveal is false or there is no window or
     * decor view, the activity finishes at once.
     */
    public static void revealOrFinish(LuckyActivity activity, boolean reveal) {
        if (reveal) {
            Window window = activity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    Animator zoom = ViewAnimationUtils.createCircularReveal(decorView, decorView.getWidth() / 2, decorView.getHeight() / 2, decorView.getHeight() / 2f, 0);
                    zoom.addListener(new FinishOnAnimationEnd(activity, decorView));
                    zoom.start();
                    return;
                }
            }
        }
        activity.finish();
    }

    /**
     * Runs at most once per activity. It clears the return and reenter shared-element transitions
     * and the box's transition name, so leaving does not animate the box back as a shared element,
     * then lays the sparkles over the window, starts the container shake and queues resultRunnable
     * 5000 ms later.
     */
    public static void startIntroAnimation(LuckyActivity activity) {
        if (activity.introStarted) return;
        activity.introStarted = true;
        Window window = activity.getWindow();
        if (window != null) window.setSharedElementReturnTransition(null);
        window = activity.getWindow();
        if (window != null) window.setSharedElementReenterTransition(null);
        ((ImageView) activity.findCachedView(ViewIdResources.lucky_box)).setTransitionName(null);

        window = activity.getWindow();
        View decor = window != null ? window.getDecorView() : null;
        // The sparkles become the foreground only when the decor view is a FrameLayout.
        FrameLayout decorView = decor instanceof FrameLayout ? (FrameLayout) decor : null;
        if (decorView != null) decorView.setForeground(activity.sparkles);

        // A delay of -1: the elements never stop restarting.
        activity.sparkles.startAnimation(-1L);

        ((FrameLayout) activity.findCachedView(ViewIdResources.lucky_container)).startAnimation(activity.shakeAnimation);
        ((FrameLayout) activity.findCachedView(ViewIdResources.lucky_container)).postDelayed(activity.resultRunnable, 5000);
    }
    
    /**
     * Called from resultRunnable so the shake ends before the result animation runs.
     */
    public static void resetContainerAnimation(LuckyActivity activity) {
        ((FrameLayout) activity.findCachedView(ViewIdResources.lucky_container)).clearAnimation();
        activity.shakeAnimation.reset();
    }
}
