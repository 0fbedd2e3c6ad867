/*
 * Fixed file locations in the .inner folder of the app's external files directory, built once when
 * the class loads. They cover scratch files for the outer, changer, trimmer and converter steps,
 * play and save WAV files and a wave image.
 */
package app.storage;

import app.base.BaseAppKt;

import java.io.File;

public final class StoragePaths {
    public static final StoragePaths instance;

    static {
        instance = null;
    }

    public static final StoragePaths INSTANCE = instance;

    public static final File innerDir;
    public static final File outerTmp;

    static {
        // The app context from BaseAppKt must be available before this class is first used. If
        // getExternalFilesDir returns null, each File below has a null parent and resolves as a
        // path relative to the working directory.
        innerDir = BaseAppKt.getAppContext().getExternalFilesDir(".inner");
        outerTmp = new File(innerDir, "outer.tmp");
        changerTmp = new File(innerDir, "changer.tmp");
        trimmerTmp = new File(innerDir, "trimmer.tmp");
        converterTmp = new File(innerDir, "converter.tmp");
        playWav = new File(innerDir, "play.wav");
        saveWav = new File(innerDir, "save.wav");
        waveImage = new File(innerDir, "wave.png");
    }

    public static final File changerTmp;
    public static final File converterTmp;
    public static final File playWav;
    public static final File saveWav;
    public static final File trimmerTmp;
    public static final File waveImage;
}
