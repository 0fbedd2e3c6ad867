/*
 * A zero-argument function that reads one element of the Bitmap array held by a SpinnerDrawable's
 * lazy value, with slot picking the index.
 */
package app.ui.loading;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BitmapSlotGetter extends Lambda implements Function0 {
    public final int slot;
    public final Object holder;

    public BitmapSlotGetter(int slot, Object holder) {
        // Arity 0 matches the Function0 interface.
        super(0);
        this.slot = slot;
        this.holder = holder;
    }

    // slot 0 returns the second bitmap, slot 1 the first
    @Override
    public final Object invoke() {
        switch (this.slot) {
            case 0: {
                // The first read of the lazy value triggers its initialization, and the array
                // needs at least two entries.
                return ((Bitmap[])((SpinnerDrawable)this.holder).bitmapLazy.getValue())[1];
            }
            case 1: {
                return ((Bitmap[])((SpinnerDrawable)this.holder).bitmapLazy.getValue())[0];
            }
            default: {
                // Any slot other than 0 or 1 ends in a NullPointerException.
                throw null;
            }
        }
    }
}
