/*
 * Click listener that hands each click, with the wrapped listener and the stored timestamp, to
 * PreventRepeatClick.viewClickActor as a Triple instead of calling the listener itself.
 */
package app.audio.util;

import android.view.View;

public final class ClickEventForwarder implements View.OnClickListener {
    public final View.OnClickListener delegate;
    public final long timestamp;

    public ClickEventForwarder(View.OnClickListener onClickListener, long j) {
        this.delegate = onClickListener;
        this.timestamp = j;
    }

    @Override
    public final void onClick(View v) {
        PreventRepeatClick.viewClickActor.offer(new kotlin.Triple<>(v, this.delegate, this.timestamp));
    }
}
