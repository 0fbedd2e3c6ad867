/*
 * Runs click handling through two main-thread actors, so repeated taps within a delay window are
 * dropped instead of handled. View clicks are wrapped in ClickEventForwarder. Adapter item clicks
 * are wrapped in a listener that offers an event to adapterClickActor with trySend. Each actor
 * calls the real listener, then suspends for that event's delay before it takes the next event.
 * Both actors live in GlobalScope, so every view and adapter shares this one pair.
 */
package app.audio.util

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay

object PreventRepeatClick {

// Clicks are handled one at a time; while an actor waits out its delay, offered clicks are dropped
@JvmField
val viewClickActor: SendChannel<Triple<View, View.OnClickListener, Long>> = GlobalScope.actor(Dispatchers.Main) {
    for ((view, listener, delayed) in channel) {
        listener.onClick(view)
        delay(delayed)
    }
}

/**
 * Works like viewClickActor for list items: the item listener runs first, then the actor sleeps
 * for the event's delay.
 */
@JvmField
val adapterClickActor: SendChannel<QuickAdapterEvent> = GlobalScope.actor(Dispatchers.Main) {
    for ((clickListener, adapter, view, position, delayed) in channel) {
        clickListener.onItemClick(adapter, view, position)
        delay(delayed)
    }
}

/**
 * Forwards its arguments unchanged, so the mask rule below applies here too.
 */
@JvmStatic
fun setOnClickListener(view: View, listener: View.OnClickListener, delayed: Long, mask: Int) =
    setDebouncedClickListener(view, listener, delayed, mask)

/** The Java callers' form with a defaults mask: a set mask leaves the delay at its default. */
@JvmStatic
fun setDebouncedClickListener(view: View, listener: View.OnClickListener, delayed: Long, mask: Int) =
    setDebouncedClickListener(view, listener, if (mask != 0) 300L else delayed)

/**
 * JvmOverloads gives Java a two-argument form that uses the 300 ms default.
 */
@JvmStatic
@JvmOverloads
fun setDebouncedClickListener(view: View, listener: View.OnClickListener, delayed: Long = 300L) {
    view.setOnClickListener(ClickEventForwarder(listener, delayed))
}

@JvmStatic
@JvmOverloads
fun bindAdapterItemClick(adapter: BaseQuickAdapter<*, *>, clickListener: OnItemClickListener, delayed: Long = 300L) {
    adapter.setOnItemClickListener(object : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // The trySend result is ignored, so an item click offered while the actor is busy is
            // lost without notice.
            adapterClickActor.trySend(QuickAdapterEvent(clickListener, adapter, view, position, delayed))
        }
    })
}

/**
 * Same as bindAdapterItemClick with the 300 ms default delay.
 */
@JvmStatic
fun attach(adapter: BaseQuickAdapter<*, *>, clickListener: OnItemClickListener) = bindAdapterItemClick(adapter, clickListener)
}

/** Debounced clicks on this view go to [block]. */
fun View.setDebouncedClickListener(block: View.OnClickListener) = PreventRepeatClick.setDebouncedClickListener(this, block)
