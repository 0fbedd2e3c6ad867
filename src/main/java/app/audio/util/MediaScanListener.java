/*
 * Adapts MediaScannerConnection's completion callback to a two-argument Kotlin function, passing
 * the scanned path and its content Uri unchanged; the Uri is null when scanning failed.
 */
package app.audio.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final kotlin.jvm.functions.Function2 callback;

    public MediaScanListener(kotlin.jvm.functions.Function2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        this.callback.invoke(str, uri);
    }
}
