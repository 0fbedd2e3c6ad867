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
    public Unit invoke(String str, Boolean bool, String str2) {
        String str3 = str;
        boolean booleanValue = bool.booleanValue();
        if (str2 != null) {
            String str4 = str3;
            if (str3 != null) {
                SoundResultActivity.Companion companion = SoundResultActivity.Companion;
                Activity mergerActivity = this.mergerActivity;
                ArrayList pathList = this.pathList;
                // The duration is read from the shared ref at call time, so changes made after
                // construction are included.
                long longValue = this.durationRef.element;
                if (mergerActivity == null) {
                    throw null;
                } else if (pathList != null) {
                    Intent intent = new Intent(mergerActivity, SoundResultActivity.class);
                    intent.putExtra("key_path_list", pathList);
                    intent.putExtra("key_file_title", str4);
                    intent.putExtra("key_is_mp3", booleanValue);
                    intent.putExtra("key_bitrate", str2);
                    intent.putExtra("key_source", "audio_merger");
                    intent.putExtra("key_duration", longValue);
                    mergerActivity.startActivity(intent);
                    // The merger screen is finished after the result starts, so back navigation
                    // does not return to it.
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
