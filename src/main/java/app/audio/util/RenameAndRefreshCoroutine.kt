package app.audio.util

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import app.mysound.SoundFolders
import app.base.appContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun UriCopyAction.renameAndRefresh(uri: Uri?) {
    // makeUnique picks a free name in the same folder, keeping the old extension. For example,
    // fileName "song" and a file "x.mp3" target "song.mp3".
    SoundFolders.makeUnique(File(file.parentFile, "$fileName.${file.extension}")).let {
        if (!file.renameTo(it)) return showOperationFailure()
        // Without a MediaStore uri the renamed file is handed to the media scanner
        if (uri == null) {
            val uri = Uri.fromFile(it)
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
            appContext.sendBroadcast(intent)
        } else {
            val resolver = context.contentResolver
            ContentValues().apply {
                put(MediaStore.Audio.Media.DATA, it.absolutePath)
                resolver.update(uri, this, null, null)
            }
        }
        // The callback runs on the main thread, only after the rename succeeded and the media
        // update has been issued.
        withContext(Dispatchers.Main) {
            callback(it)
        }
    }
}
