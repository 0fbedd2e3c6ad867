package app.audio.util;

import android.view.View;

/**
 * The result screen's name for a debounced click listener: clicks go through a ClickEventForwarder
 * with the same delegate and delay.
 */
public final class SmartTouchCallback implements View.OnClickListener {
    public final ClickEventForwarder forwarder;

    public SmartTouchCallback(View.OnClickListener onClickListener, long delayed) {
        this.forwarder = new ClickEventForwarder(onClickListener, delayed);
    }

    @Override
    public final void onClick(View v) {
        this.forwarder.onClick(v);
    }
}
