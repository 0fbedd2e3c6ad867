/*
 * Function2 that receives a MIME type and a Uri and starts an AdLoadTask for that Uri within the
 * activity's lifecycle.
 */
package app.audio.util;

import android.net.Uri;

import java.io.File;

import app.android.util.CommonUtils;

public final class UriCopyAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final androidx.fragment.app.FragmentActivity context;
    public final File file;
    public final String fileName;
    /**
     * file, fileName and callback are not read here; they stay on this instance, which is handed
     * to AdLoadTask.
     */
    public final kotlin.jvm.functions.Function1 callback;

    public UriCopyAction(File file, androidx.fragment.app.FragmentActivity context, String fileName, kotlin.jvm.functions.Function1 callback) {
        super(2);
        this.file = file;
        this.context = context;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object first, Object second) {
        String mimeType = (String) first;
        Uri uri = (Uri) second;
        // A null MIME type makes throw null raise a NullPointerException before anything is
        // launched.
        if (mimeType == null) {
            throw null;
        }
        CommonUtils.launchInLifecycle(this.context, new AdLoadTask(this, uri));
        return kotlin.Unit.INSTANCE;
    }
}
