package app.main;

import funny.effect.sounds.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when the version check shows no update: the top ad is loaded in its place.
 */
public final class UpdateCallback extends Lambda<Unit> implements Function0<Unit> {
    public final MainActivity activity;

    public UpdateCallback(MainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        return new LoadAdAction(this).invoke();
    }
}
