/*
 * Callback run with the merged output's title, format flag and bitrate. It opens
 * SoundResultActivity with the merge inputs and settings as intent extras, then finishes the
 * merger screen. The path list and activity are fixed when the callback is built. The duration is
 * read from a Ref.LongRef only when the callback runs, so a value written after construction is
 * the one sent.
 */
package app.merger;

import android.app.Activity;
import android.content.Intent;

import funny.effect.sounds.merger.MergerActivity;
import funny.effect.sounds.result.SoundResultActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class MergerResultAction extends Lambda<Unit> implements Function3<String, Boolean, String, Unit> {
    public final MergerActivity mergerActivity;
    public final ArrayList pathList;
    public final Ref.LongRef durationRef;

    public MergerResultAction(MergerActivity mergerActivity, ArrayList arrayList, Ref.LongRef longRef) {
        super(3);
        this.mergerActivity = mergerActivity;
        this.pathList = arrayList;
        this.durationRef = longRef;
    }

    @Override // kotlin.jvm.functions.Function3
    public Unit invoke(String title, Boolean isMp3, String bitrate) {
        // Unboxed before any check, so isMp3 must be non-null.
        boolean mp3 = isMp3.booleanValue();
        if (bitrate != null) {
            // A null title skips the launch and returns Unit, while a null bitrate does not reach
            // this point.
            if (title != null) {
                Activity mergerActivity = this.mergerActivity;
                ArrayList pathList = this.pathList;
                long longValue = this.durationRef.element;
                if (mergerActivity == null) {
                    throw null;
                } else if (pathList != null) {
                    // The result screen reads these extras by key, so each key name here must
                    // match what SoundResultActivity expects.
                    Intent intent = new Intent(mergerActivity, SoundResultActivity.class);
                    intent.putExtra("key_path_list", pathList);
                    intent.putExtra("key_file_title", title);
                    intent.putExtra("key_is_mp3", mp3);
                    intent.putExtra("key_bitrate", bitrate);
                    // Marks the result screen's source as the audio merger.
                    intent.putExtra("key_source", "audio_merger");
                    intent.putExtra("key_duration", longValue);
                    mergerActivity.startActivity(intent);
                    // Finished only after startActivity, so the result screen is already launching
                    // when the merger closes.
                    this.mergerActivity.finish();
                } else {
                    throw null;
                }
            }
            return Unit.INSTANCE;
        }
        throw null;
    }
}
