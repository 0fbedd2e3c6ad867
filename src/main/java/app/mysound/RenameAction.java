/*
 * Callback from the rename dialog that renames an item's file. A null title, or one equal to the
 * current name without extension, does nothing. Otherwise it calls scanMediaFile with the file's
 * absolute path and a UriCopyAction. That action carries the old file, the activity, the new title
 * and an onRenamed callback. The onRenamed callback swaps the item's file for the renamed one and
 * refreshes only the row at the stored position.
 */
package app.mysound;

import app.audio.util.RingtoneExtensionsKt;
import app.audio.util.UriCopyAction;
import app.result.AudioFile;

import funny.effect.sounds.mysound.MySoundActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RenameAction extends Lambda implements Function3 {
    public final MySoundActivity activity;
    public final AudioFile item;
    public final int position;

    public RenameAction(MySoundActivity activity, AudioFile item, int position) {
        super(3);
        this.activity = activity;
        this.item = item;
        this.position = position;
    }

    @Override
    public Object invoke(Object newTitle, Object isMp3, Object extension) {
        String str = (String) newTitle;
        if (str != null) {
            File file = item.file;

            MySoundActivity activity = this.activity;

            Function1 onRenamed = new Function1() {
                @Override
                public Object invoke(Object it) {
                    File renamed = (File) it;

                    item.file = renamed;
                    // Only the stored position is redrawn, so that position must still point at
                    // this item when the callback runs.
                    RenameAction.this.activity.getSoundAdapter().notifyItemChanged(position);
                    return Unit.INSTANCE;
                }
            };

            // The comparison is case-sensitive, e.g. "song.mp3" with title "song" is skipped,
            // while "Song" goes ahead.
            if (!Intrinsics.areEqual(FilesKt.getNameWithoutExtension(file), str)) {
                RingtoneExtensionsKt.scanMediaFile(file.getAbsolutePath(), new UriCopyAction(file, activity, str, onRenamed));
            }
        }

        return Unit.INSTANCE;
    }
}
