package app.audio.util

import android.view.View
import h.c.a.c.a.j_2
import h.c.a.c.a.l
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay

// Clicks are handled one at a time; while an actor waits out its delay, offered clicks are dropped
val viewClickActor: SendChannel<Triple<View, View.OnClickListener, Long>> = GlobalScope.actor(Dispatchers.Main) {
    for ((view, listener, delayed) in channel) {
        listener.onClick(view)
        delay(delayed)
    }
}

/**
 * Adapter item clicks follow the same rule: events offered during the delay are dropped.
 */
val adapterClickActor: SendChannel<QuickAdapterEvent> = GlobalScope.actor(Dispatchers.Main) {
    for ((clickListener, adapter, view, position, delayed) in channel) {
        clickListener.i(adapter, view, position)
        delay(delayed)
    }
}

/**
 * By default at least 300 ms pass between handled clicks.
 */
fun setDebouncedClickListener(view: View, listener: View.OnClickListener, delayed: Long = 300L) {
    view.setOnClickListener(ClickEventForwarder(listener, delayed))
}

fun bindAdapterItemClick(adapter: j_2<*, *>, clickListener: j_2.b, delayed: Long = 300L) {
    adapter.n = object : j_2.b {
        override fun i(adapter: j_2<Any, l>, view: View, position: Int) {
            // offer returns false instead of suspending while the actor is busy, so the click is
            // discarded, not queued.
            adapterClickActor.offer(QuickAdapterEvent(clickListener, adapter, view, position, delayed))
        }
    }
}
