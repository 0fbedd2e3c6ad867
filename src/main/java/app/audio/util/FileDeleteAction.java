/*
 * One-argument callback that ignores its argument, deletes the stored file through
 * CommonUtils.deleteFile and returns Unit.
 */
package app.audio.util;

import java.io.File;

import app.android.util.CommonUtils;

public final class FileDeleteAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final File file;

    public FileDeleteAction(File file) {
        super(1);
        this.file = file;
    }

    @Override
    public Object invoke(Object obj) {
        CommonUtils.deleteFile(this.file);
        return kotlin.Unit.INSTANCE;
    }
}
