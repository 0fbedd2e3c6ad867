/*
 * Zero-argument action that creates the directory and any missing parents. A false return from
 * mkdirs is ignored, and so is any exception, except in debuggable builds, where the exception is
 * rethrown.
 */
package app.mysound;

import app.base.BaseAppKt;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MakeDirsAction extends Lambda implements Function0 {
    public final File directory;

    public MakeDirsAction(File directory) {
        super(0);
        this.directory = directory;
    }

    @Override
    public Object invoke() {
        try {
            this.directory.mkdirs();
        } catch (Exception e) {
            if (BaseAppKt.isDebuggable()) {
                throw e;
            }
        }
        return Unit.INSTANCE;
    }
}
