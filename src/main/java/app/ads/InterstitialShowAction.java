/*
 * Sets UiFlags.updateChecked and ignores its argument; once that flag is true, the main, save-file
 * and sound-picker load actions stop preloading.
 */
package app.ads;

import app.main.UiFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InterstitialShowAction extends Lambda implements Function1 {
    public static final InterstitialShowAction instance = new InterstitialShowAction();

    public InterstitialShowAction() {
        super(1);
    }

    @Override
    public Object invoke(Object listener) {
        UiFlags.updateChecked = true;
        return Unit.INSTANCE;
    }
}
