package app.audio.util

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

/**
 * UriCopyAction's work in the activity's lifecycle scope: renames the copied file and refreshes
 * the media store.
 */
class AdLoadTask(private val action: UriCopyAction, private val uri: Uri?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = action.renameAndRefresh(uri)
}
