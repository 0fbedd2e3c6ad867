package app.lucky.anim;

/**
 * What the lucky box asks of its ad side: whether an ad is ready, and the show, confirm and
 * dismiss events.
 */
public interface ClickCallback {
    boolean isActive();

    void onShow();

    void onConfirm();

    void onDismiss();
}
