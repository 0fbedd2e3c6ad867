/*
 * Bridges the dialog's Boolean callback to a coroutine by resuming the suspended back press with
 * the user's choice.
 */
package funny.effect.sounds.mixer

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class UnsavedHintCallback(val continuation: CancellableContinuation<Boolean>) : (Boolean) -> Unit {
    override fun invoke(exit: Boolean) {
        continuation.resume(exit)
    }
}
