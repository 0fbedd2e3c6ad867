/*
 * Callback that replays a click on a MainButton by passing the button to its stored click
 * listener, and does nothing when no listener is set.
 */
package app.main;

import android.view.View;

import funny.effect.sounds.main.MainButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainButtonClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final MainButton button;

    public MainButtonClickAction(MainButton button) {
        super(0);
        this.button = button;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        MainButton mainButton = this.button;
        // Read when the action runs, so a listener set after this action was created is still
        // used.
        View.OnClickListener onClickListener = mainButton.clickListener;
        if (onClickListener != null) {
            onClickListener.onClick(mainButton);
        }
        return Unit.INSTANCE;
    }
}
