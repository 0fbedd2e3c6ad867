package app.audio.util;

import android.view.View;

/**
 * Value object for one adapter item click. It carries the listener, adapter, view, position and
 * delay.
 */
public final class QuickAdapterEvent {
    public final h.c.a.c.a.j_2.b clickListener;
    public final h.c.a.c.a.j_2<?, ?> adapter;
    public final View view;
    public final int position;
    public final long delayed;

    public QuickAdapterEvent(h.c.a.c.a.j_2.b clickListener, h.c.a.c.a.j_2<?, ?> baseQuickAdapter,
                             View view, int position, long delayed) {
        super();
        this.clickListener = clickListener;
        adapter = baseQuickAdapter;
        this.view = view;
        this.position = position;
        this.delayed = delayed;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof QuickAdapterEvent) {
                QuickAdapterEvent that = (QuickAdapterEvent) other;
                // Compares the same five fields that hashCode mixes, so equal events always hash
                // equally.
                return kotlin.jvm.internal.Intrinsics.a(this.clickListener, that.clickListener) && kotlin.jvm.internal.Intrinsics.a(this.adapter, that.adapter) && kotlin.jvm.internal.Intrinsics.a(this.view, that.view) && this.position == that.position && this.delayed == that.delayed;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        h.c.a.c.a.j_2.b listener = this.clickListener;
        // A null reference field counts as 0, and each step multiplies by 31. With every field
        // null or 0, the result is 0.
        int result = (listener != null ? listener.hashCode() : 0) * 31;
        h.c.a.c.a.j_2<?, ?> baseAdapter = this.adapter;
        result = (result + (baseAdapter != null ? baseAdapter.hashCode() : 0)) * 31;
        View eventView = this.view;
        result = (result + (eventView != null ? eventView.hashCode() : 0)) * 31;
        result = (result + Integer.hashCode(this.position)) * 31;
        return result + Long.hashCode(this.delayed);
    }

    @Override
    public String toString() {
        return "QuickAdapterEvent(clickListener=" + this.clickListener + ", baseQuickAdapter=" + this.adapter + ", view=" + this.view + ", position=" + this.position + ", delayed=" + this.delayed + ")";
    }

}
