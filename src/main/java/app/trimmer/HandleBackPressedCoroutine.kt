/*
 * Confirms a back press in the trimmer. While any segment is being dragged, it suspends until the
 * user answers an alert, and otherwise it goes on at once. When confirmed, it fades out the ad
 * container and passes the press on.
 */
package app.trimmer

import app.android.util.showAlertDialog
import app.launch.ViewIds
import funny.effect.sounds.trimmer.TrimmerActivity
import funny.effect.sounds.trimmer.TrimmerView
import funny.effect.sounds.widget.ProAdContainer
import inmix.voice.master.R
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun TrimmerActivity.handleBackPressed() {
    val confirmed = suspendCancellableCoroutine<Boolean> { continuation ->
        val trimmer = findCachedView(ViewIds.trimmer) as TrimmerView?
        if (trimmer != null && trimmer.segments.any { it.dragging }) {
            // The coroutine resumes with the dialog's answer, which must arrive only once.
            showAlertDialog(
                this,
                getString(R.string.unsaved_hint),
                onDumpResult = {
                    continuation.resume(it)
                }
            )
        } else {
            continuation.resume(true)
        }
    }

    if (confirmed) {
        (findCachedView(ViewIds.ad_container) as ProAdContainer?)?.animate()?.alpha(0.0F)?.start()
        onBackPressedDispatcher.onBackPressed()
    }
}
