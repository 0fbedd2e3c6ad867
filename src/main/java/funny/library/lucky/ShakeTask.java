/*
 * Runnable bound to a LuckyIconView whose action code picks between stopping and starting that
 * view's shake.
 */
package funny.library.lucky;

public final class ShakeTask implements Runnable {
    public final int action;
    public final Object target;

    public ShakeTask(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    // Action 0 stops the shake; action 1 starts it and schedules the stop
    @Override
    public final void run() {
        switch(action) {
            case 0: {
                ((LuckyIconView) target).shakeAnimation.reset();
                ((LuckyIconView) target).clearAnimation();
                break;
            }
            // Removing any queued stop before posting a new one keeps a single stop pending, so a
            // restart within 1600 ms pushes the stop to 1600 ms after the newest start.
            case 1 : {
                ((LuckyIconView) target).startAnimation(((LuckyIconView) target).shakeAnimation);
                ((LuckyIconView) target).removeCallbacks(((LuckyIconView) target).stopShake);
                ((LuckyIconView) target).postDelayed(((LuckyIconView) target).stopShake, 1600);
                break;
            }
            default:
                throw null;
        }
    }
}
