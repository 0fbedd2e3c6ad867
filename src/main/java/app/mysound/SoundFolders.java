/*
 * Defines the app's output folders under the public Music directory and builds output files that
 * do not overwrite anything. The static initializer picks the base folder: "VoiceMaster" when it
 * already exists as a directory, otherwise "RingtoneAce", which is created if absent. It then
 * makes sure the six per-feature subfolders exist, so the first use of the class does disk work.
 * Each per-feature file helper joins the title with an mp3 or aac extension and moves to the first
 * unused name in that folder.
 */
package app.mysound;

import android.os.Environment;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;

public final class SoundFolders {
    /**
     * The preferred root is only checked here and never created, so a fresh install writes under
     * the fallback folder.
     */
    public static final File rootDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
            "VoiceMaster");
    public static final File baseDir;
    public static final File voiceChangerDir;
    public static final File audioTrimmerDir;
    public static final File sceneRecorderDir;
    public static final File formatConverterDir;
    public static final File mergerDir;
    public static final File mixerDir;

    static {

        File bd;

        // Falls back to the older folder when the current one is missing
        if (rootDir.exists() && rootDir.isDirectory())
            bd = rootDir;
        else {
            bd = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "RingtoneAce");
            // Existence is checked once, and creation runs only when the fallback folder is
            // missing.
            boolean exists = bd.exists();

            Function0 makeDirs = new MakeDirsAction(bd);
            if (!exists) {
                makeDirs.invoke();
            }
        }

        // Every subfolder below is resolved against this chosen base, so all six follow the same
        // root.
        baseDir = bd;
        File dir =
                new File(baseDir, "VoiceChanger");
        boolean exists = dir.exists();

        // Same pattern for each subfolder: create only when missing. Because creation errors are
        // swallowed outside debug builds, a field can point at a directory that does not exist.
        Function0 makeDirs = new MakeDirsAction(dir);
        if (!exists) {
            makeDirs.invoke();
        }

        voiceChangerDir = dir;
        dir =
                new File(baseDir, "AudioTrimmer");
        exists = dir.exists();

        makeDirs = new MakeDirsAction(dir);
        if (!exists) {
            makeDirs.invoke();
        }

        audioTrimmerDir = dir;
        dir =
                new File(baseDir, "SceneRecorder");
        exists = dir.exists();

        makeDirs = new MakeDirsAction(dir);
        if (!exists) {
            makeDirs.invoke();
        }

        sceneRecorderDir = dir;
        dir =
                new File(baseDir, "FormatConverter");
        exists = dir.exists();

        makeDirs = new MakeDirsAction(dir);
        if (!exists) {
            makeDirs.invoke();
        }

        formatConverterDir = dir;
        dir =
                new File(baseDir, "Merger");
        exists = dir.exists();

        makeDirs = new MakeDirsAction(dir);
        if (!exists) {
            makeDirs.invoke();
        }

        mergerDir = dir;
        dir =
                new File(baseDir, "Mixer");
        exists = dir.exists();

        makeDirs = new MakeDirsAction(dir);
        if (!exists) {
            makeDirs.invoke();
        }

        mixerDir = dir;
    }

    /**
     * Appends "_2" to the base name until no file matches, keeping the original extension, e.g.
     * "take.mp3" becomes "take_2.mp3" and then "take_2_2.mp3"; a free name is returned unchanged.
     */
    public static final File makeUnique(File file) {
        String ext = FilesKt.getExtension(file);

        File rightFile = file;

        while (rightFile.exists()) {
            rightFile = new File(rightFile.getParentFile(), FilesKt.getNameWithoutExtension(rightFile) + "_2." + ext);
        }

        return rightFile;
    }

    public static final File voiceChangerFile(String title, boolean isMp3) {
        return makeUnique(new File(voiceChangerDir, buildFileName(title, isMp3)));
    }

    public static final File audioTrimmerFile(String title, boolean isMp3) {
        return makeUnique(new File(audioTrimmerDir, buildFileName(title, isMp3)));
    }

    public static final File sceneRecorderFile(String title, boolean isMp3) {
        return makeUnique(new File(sceneRecorderDir, buildFileName(title, isMp3)));
    }

    public static final File formatConverterFile(String title, boolean isMp3) {
        return makeUnique(new File(formatConverterDir, buildFileName(title, isMp3)));
    }

    public static final File mergerFile(String title, boolean isMp3) {
        return makeUnique(new File(mergerDir, buildFileName(title, isMp3)));
    }

    public static final File mixerFile(String title, boolean isMp3) {
        return makeUnique(new File(mixerDir, buildFileName(title, isMp3)));
    }

    /**
     * Builds title plus extension, e.g. ("clip", false) gives "clip.aac" and ("clip", true) gives
     * "clip.mp3".
     */
    public static final String buildFileName(String title, boolean isMp3) {
        return title + '.' + (isMp3 ? "mp3" : "aac");
    }

}
