/*
 * Callback that receives a file title, an mp3 flag and a bitrate, and hands the mix off to
 * SoundResultActivity. It does this only when the title is non-null. At call time it reads the
 * current per-track volumes from the activity's mixer controller, then sends them in one intent
 * with the captured path list, the longest flag and the duration. The intent also carries the
 * chosen format, the bitrate and the "audio_mixer" source tag. After starting that activity it
 * finishes the mixer activity. A null title leaves everything unchanged and just returns Unit.
 */
package app.mixer;

import android.content.Intent;

import app.launch.ViewIds;

import funny.effect.sounds.mixer.MixerActivity;
import funny.effect.sounds.mixer.MixerController;
import funny.effect.sounds.result.SoundResultActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ResultLauncher extends Lambda<Unit> implements Function3<String, Boolean, String, Unit> {
    public final MixerActivity activity;
    public final ArrayList pathList;
    public final boolean longest;
    public final Long duration;

    public ResultLauncher(MixerActivity activity, ArrayList list, boolean longest, Long duration) {
        super(3);
        this.activity = activity;
        this.pathList = list;
        this.longest = longest;
        this.duration = duration;
    }

    @Override
    public Unit invoke(String fileTitle, Boolean isMp3, String bitrate) {
        // Unboxing here means the mp3 flag must be non-null, even when the title is null.
        boolean mp3 = isMp3;
        if (fileTitle != null) {
            MixerActivity activity = this.activity;
            ArrayList pathList = this.pathList;
            // Volumes are read when the callback runs, not when it is built, so they reflect the
            // seek bars' latest positions.
            float[] volumeValues = ((MixerController) this.activity.findCachedView(ViewIds.mixer_controller)).getVolumeValues();
            boolean longest = this.longest;
            Long duration = this.duration;

            // Unboxing requires a non-null duration; the Long is passed as a primitive long extra.
            long longValue = duration;
            Intent intent = new Intent(activity, SoundResultActivity.class);
            intent.putExtra("key_path_list", pathList);
            intent.putExtra("key_volume_list", volumeValues);
            intent.putExtra("key_longest", longest);
            intent.putExtra("key_file_title", fileTitle);
            intent.putExtra("key_is_mp3", mp3);
            intent.putExtra("key_bitrate", bitrate);
            intent.putExtra("key_source", "audio_mixer");
            intent.putExtra("key_duration", longValue);
            activity.startActivity(intent);
            // Finishing after startActivity removes the mixer from the back stack once the result
            // screen is launched.
            this.activity.finish();
        }
        return Unit.INSTANCE;
    }
}
