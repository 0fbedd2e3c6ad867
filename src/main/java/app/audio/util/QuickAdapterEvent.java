/*
 * Immutable value that holds one item click from a BaseQuickAdapter list: the listener to call,
 * the adapter, the clicked view, its position and a delay. Two events are equal when all five
 * fields match, with the three references compared null-safely by equals. hashCode combines the
 * same fields, so equal events hash alike.
 */
package app.audio.util;

import android.view.View;

public final class QuickAdapterEvent {
    public final com.chad.library.adapter.base.listener.OnItemClickListener clickListener;
    public final com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter;
    public final View view;
    public final int position;
    /**
     * The delay is stored as given; nothing in this class interprets it.
     */
    public final long delayed;

    public QuickAdapterEvent(com.chad.library.adapter.base.listener.OnItemClickListener clickListener, com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseQuickAdapter,
                             View view, int position, long delayed) {
        super();
        this.clickListener = clickListener;
        adapter = baseQuickAdapter;
        this.view = view;
        this.position = position;
        this.delayed = delayed;
    }

    /** componentN lets Kotlin destructure an event (PreventRepeatClick's adapter actor). */
    public final com.chad.library.adapter.base.listener.OnItemClickListener component1() {
        return clickListener;
    }

    public final com.chad.library.adapter.base.BaseQuickAdapter<?, ?> component2() {
        return adapter;
    }

    public final View component3() {
        return view;
    }

    public final int component4() {
        return position;
    }

    public final long component5() {
        return delayed;
    }

    @Override
    public boolean equals(Object other) {
        // When both refer to the same object, the result is true before any field is compared.
        if (this != other) {
            if (other instanceof QuickAdapterEvent) {
                QuickAdapterEvent that = (QuickAdapterEvent) other;
                return kotlin.jvm.internal.Intrinsics.areEqual(this.clickListener, that.clickListener) && kotlin.jvm.internal.Intrinsics.areEqual(this.adapter, that.adapter) && kotlin.jvm.internal.Intrinsics.areEqual(this.view, that.view) && this.position == that.position && this.delayed == that.delayed;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        com.chad.library.adapter.base.listener.OnItemClickListener listener = this.clickListener;
        // Each step adds the next field's hash to the running total and multiplies by 31, with a
        // null reference counting as 0. Example: a null listener, adapter and view with position 2
        // and delayed 500 give 0, 0, 0, then (0+2)*31 = 62, and 62 + 500 = 562.
        int result = (listener != null ? listener.hashCode() : 0) * 31;
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseAdapter = this.adapter;
        result = (result + (baseAdapter != null ? baseAdapter.hashCode() : 0)) * 31;
        View eventView = this.view;
        result = (result + (eventView != null ? eventView.hashCode() : 0)) * 31;
        result = (result + Integer.hashCode(this.position)) * 31;
        return result + Long.hashCode(this.delayed);
    }

    @Override
    public String toString() {
        // The adapter field is labelled baseQuickAdapter in this text.
        return "QuickAdapterEvent(clickListener=" + this.clickListener + ", baseQuickAdapter=" + this.adapter + ", view=" + this.view + ", position=" + this.position + ", delayed=" + this.delayed + ")";
    }

}
