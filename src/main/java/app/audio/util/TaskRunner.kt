package app.audio.util

import app.permission.HandlerHelper

/**
 * Runs work later on the main thread.
 */
object TaskRunner {
    fun execute(block: () -> Unit) {
        HandlerHelper.postRunnable { block() }
    }
}
